/*
 * Bridges the store billing client to LiveData for the screens. connectToPlayBillingService
 * queries the ad-free product once a connection starts, launchBillingFlow opens the store's
 * purchase flow, and onPurchasesUpdated, as the client's PurchasesListener, saves the results and
 * posts status and outcome. The status, outcome and both purchase lists are Lazy, so each LiveData
 * is built on first access and shared after that. localDb is opened on the first purchases update
 * rather than in the constructor.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.localdb.LocalBillingDb;

import java.util.List;

import app.gps.maps.navigation.live.route.finder.billing.repository.entities.BillingEntity;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.ProductDetailsUpdate;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseStatus;
import app.gps.maps.navigation.live.route.finder.billing.repository.entities.PurchaseUpdate;
import com.android.billingclient.api.BillingClient;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one store connection of the app and the purchases listener of its billing client. Reported
 * purchases are saved in LocalBillingDb. Each update posts PurchaseStatus from the saved purchases,
 * so a flow that ends unpaid after an earlier purchase still posts PurchaseStatus(true).
 */
public class BillingRepository implements BillingClient.PurchasesListener {

    /**
     * Every product query, purchase flow and ownership check uses this one sku, so a product
     * listed under another id is never shown or bought here.
     */
    public static final String AD_FREE_SKU = "remove_ads";
    public static final Companion Companion = new Companion();
    public static BillingRepository INSTANCE;

    public final Application application;
    public final Context context;
    public BillingClient playStoreBillingClient;
    public LocalBillingDb localDb;
    public final MutableLiveData<ProductDetailsUpdate> productDetailsLiveData = new MutableLiveData<>();
    /**
     * The first getValue builds the MutableLiveData and later calls return the same one, so posts
     * and observers meet on one object.
     */
    public final Lazy<MutableLiveData<PurchaseUpdate>> purchaseUpdateLiveData = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<MutableLiveData<PurchaseStatus>> purchaseStatusLiveData = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<LiveData<List<? extends BillingEntity>>> purchasesLiveData;
    public final Lazy<LiveData<List<? extends BillingEntity>>> purchaseHistoryLiveData;

    /** Lock for creating INSTANCE. */
    public static class Companion {
    }

    public BillingRepository(Application application, Object unusedMarker) {
        this.application = application;
        // Keeps the application context rather than an activity, so the repository keeps no screen
        // alive.
        this.context = application.getApplicationContext();
        // Both lists come from the same loader class, told apart by the 0 or 1 argument, and are
        // built only when first read.
        purchasesLiveData = LazyKt.lazy(new PurchaseLiveDataLoader(0, this));
        purchaseHistoryLiveData = LazyKt.lazy(new PurchaseLiveDataLoader(1, this));
    }

    public static LocalBillingDb getLocalDb(BillingRepository repository) {
        return repository.localDb;
    }

    public LiveData<ProductDetailsUpdate> getProductDetailsLiveData() {
        return productDetailsLiveData;
    }

    /** Once connected, posts the ad-free product when the store lists it. */
    public void connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        final BillingClient client = playStoreBillingClient;
        // An already connected client returns here, so repeated calls don't open a second
        // connection; the product is then not queried again and observers keep its last posted
        // value.
        if (client.isReady()) {
            return;
        }
        client.startConnection(new Runnable() {
            @Override
            public void run() {
                BillingClient.Product product = client.queryProduct(AD_FREE_SKU);
                // When the store doesn't list the product nothing is posted, so the screen keeps
                // its defaults, such as the "Not available" price.
                if (product != null) {
                    // postValue rather than setValue, since the connection callback may run off
                    // the main thread.
                    productDetailsLiveData.postValue(new ProductDetailsUpdate(product.sku, product.title, product.price));
                }
            }
        });
    }

    public void launchBillingFlow(Activity activity) {
        playStoreBillingClient.launchBillingFlow(activity, AD_FREE_SKU);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<BillingClient.Purchase> purchases) {
        // For example, code OK with an empty list, or USER_CANCELED with one purchase, both count
        // as not purchased and save nothing.
        boolean purchased = responseCode == BillingClient.OK && purchases != null && !purchases.isEmpty();
        // Opened here on first use; later updates reuse the same helper, which LocalBillingDb
        // keeps one of per process.
        if (localDb == null) {
            localDb = LocalBillingDb.Companion.getInstance(context);
        }
        if (purchased) {
            // Every reported purchase becomes a new row; the table has no unique key, so the same
            // token reported twice is stored twice.
            for (BillingClient.Purchase purchase : purchases) {
                localDb.billingDao().insert(new BillingEntity(purchase.sku, purchase.purchaseToken));
            }
        }
        purchaseStatusLiveData.getValue().postValue(new PurchaseStatus(localDb.billingDao().owns(AD_FREE_SKU)));
        // OK with purchases gives "Purchased", USER_CANCELED gives "Purchase cancelled", and any
        // other code, or OK with no purchases, gives "Purchase failed".
        String message = purchased ? "Purchased" : responseCode == BillingClient.USER_CANCELED ? "Purchase cancelled" : "Purchase failed";
        purchaseUpdateLiveData.getValue().postValue(new PurchaseUpdate(responseCode, message));
    }
}
