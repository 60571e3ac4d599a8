// Stand-in for the Play Billing library's BillingClient implementation (minified f.a.a.a.d_2).
// The store is in-process and binds no service: it connects at once, lists only the products a
// test puts in products, and every purchase flow ends unpaid (USER_CANCELED). Only a test's call
// to reportPurchase reports a purchase.
package f.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class d_2 extends c {
    /** Delivers purchase updates to the listener until a() ends the delivery. */
    public static class Updates {
        public c.PurchasesListener listener;

        public void a() {
            listener = null;
        }
    }

    public Updates d = new Updates();
    public Context e;
    /** The bound store service; none is bound here, so it stays null. */
    public Object f_3;
    public s g;
    /** Runs store calls off the main thread; the stand-in makes none, so it stays null. */
    public ExecutorService t_2;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    public final Map<String, c.Product> products = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public d_2(String unused, Context context, c.PurchasesListener listener) {
        e = context;
        d.listener = listener;
    }

    @Override
    public boolean isReady() {
        return a_4 == 2;
    }

    @Override
    public void startConnection(final Runnable onConnected) {
        if (a_4 == 3) {
            return;
        }
        a_4 = 1;
        final s connection = new s();
        connection.c_3 = new Runnable() {
            @Override
            public void run() {
                a_4 = 2;
                onConnected.run();
            }
        };
        g = connection;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connection.onServiceConnected(null, null);
            }
        });
    }

    @Override
    public c.Product queryProduct(String sku) {
        return products.get(sku);
    }

    @Override
    public void launchBillingFlow(Activity activity, String sku) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (d.listener != null) {
                    d.listener.onPurchasesUpdated(USER_CANCELED, null);
                }
            }
        });
    }

    /** Test hook: the store reports a completed purchase of sku to the client's listener. */
    public static void reportPurchase(d_2 client, String sku, String purchaseToken) {
        if (client.d.listener != null) {
            client.d.listener.onPurchasesUpdated(OK, Collections.singletonList(new c.Purchase(sku, purchaseToken)));
        }
    }
}
