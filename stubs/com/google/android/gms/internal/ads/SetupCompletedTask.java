// Stand-in for the Mobile Ads set-up completion task: marks the manager done and tells the queued listeners.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SetupCompletedTask implements Runnable {
    private final MobileAdsSettingManager manager;

    public SetupCompletedTask(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<OnInitializationCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
            manager.initializationStatus = new InitializationStatus(true);
            waiting = new ArrayList<>(manager.initializationListeners);
            manager.initializationListeners.clear();
        }
        for (OnInitializationCompleteListener l : waiting) l.onInitializationComplete(manager.initializationStatus);
    }
}
