// Stand-in for the Play Billing library's BillingClient implementation.
// The store is in-process and binds no service: it connects at once, lists only the products a
// test puts in products, and every purchase flow ends unpaid (USER_CANCELED). Only a test's call
// to reportPurchase reports a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BillingClientImpl extends BillingClient {
    /** Delivers purchase updates to the listener until destroy() ends the delivery. */
    public static class PurchaseUpdates {
        public BillingClient.PurchasesListener listener;

        public void destroy() {
            listener = null;
        }
    }

    public PurchaseUpdates purchaseUpdates = new PurchaseUpdates();
    public Context context;
    /** The bound store service; none is bound here, so it stays null. */
    public Object service;
    public BillingServiceConnection serviceConnection;
    /** Runs store calls off the main thread; the stand-in makes none, so it stays null. */
    public ExecutorService executorService;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final Map<String, BillingClient.Product> products = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String unused, Context context, BillingClient.PurchasesListener listener) {
        this.context = context;
        purchaseUpdates.listener = listener;
    }

    @Override
    public boolean isReady() {
        return clientState == 2;
    }

    @Override
    public void startConnection(final Runnable onConnected) {
        if (clientState == 3) {
            return;
        }
        clientState = 1;
        final BillingServiceConnection connection = new BillingServiceConnection();
        connection.listener = new Runnable() {
            @Override
            public void run() {
                clientState = 2;
                onConnected.run();
            }
        };
        serviceConnection = connection;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connection.onServiceConnected(null, null);
            }
        });
    }

    @Override
    public BillingClient.Product queryProduct(String sku) {
        return products.get(sku);
    }

    @Override
    public void launchBillingFlow(Activity activity, String sku) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchaseUpdates.listener != null) {
                    purchaseUpdates.listener.onPurchasesUpdated(USER_CANCELED, null);
                }
            }
        });
    }

    /** Test hook: the store reports a completed purchase of sku to the client's listener. */
    public static void reportPurchase(BillingClientImpl client, String sku, String purchaseToken) {
        if (client.purchaseUpdates.listener != null) {
            client.purchaseUpdates.listener.onPurchasesUpdated(OK, Collections.singletonList(new BillingClient.Purchase(sku, purchaseToken)));
        }
    }
}
