// Stand-in for the Play Billing library's service connection: hands the "connected" news to its
// listener unless the connection has ended.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public boolean ended;
    public Runnable listener;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Runnable listener;
        synchronized (lock) {
            listener = ended ? null : this.listener;
        }
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
