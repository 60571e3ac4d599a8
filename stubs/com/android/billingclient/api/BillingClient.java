// Stand-in for the Play Billing library's BillingClient: the calls the app makes on a store client.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.List;

public abstract class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Hears the purchases the store reports, or why a purchase flow ended without one. */
    public interface PurchasesListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    /** One completed purchase. */
    public static class Purchase {
        public final String sku;
        public final String purchaseToken;

        public Purchase(String sku, String purchaseToken) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
        }
    }

    /** A product the store lists for sale. */
    public static class Product {
        public final String sku;
        public final String title;
        public final String price;

        public Product(String sku, String title, String price) {
            this.sku = sku;
            this.title = title;
            this.price = price;
        }
    }

    public abstract boolean isReady();

    /** onConnected runs on the main looper once the store is connected. */
    public abstract void startConnection(Runnable onConnected);

    /** The listed product, or null when the store lists none under sku. */
    public abstract Product queryProduct(String sku);

    /** The outcome reaches the purchases listener. */
    public abstract void launchBillingFlow(Activity activity, String sku);
}
