// Stand-in for the Mobile Ads settings manager used by Splash: runs the set-up and tells waiting listeners.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;
    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final List<OnInitializationCompleteListener> initializationListeners = new ArrayList<>();
    public SetupService setupService;
    public InitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    // Version of the stand-in.
    public String getVersionString() {
        return "1";
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public void ensureSetupService(Context context) {
        if (setupService == null) setupService = new SetupService();
    }

    // The set-up service: once started it posts the registered completion task.
    public static class SetupService {
        private SetupCompletedTask done;

        public void setCompletionTask(SetupCompletedTask done) throws RemoteException {
            this.done = done;
        }

        // No mediation adapters in the stand-in.
        public void setAdapterCreator(MediationAdapterCreator adapters) throws RemoteException {
        }

        public void initialize() throws RemoteException {
            if (done != null) MainThread.handler.post(done);
        }

        // No debug screen to open in the stand-in.
        public void openDebugMenu(String adUnitId, IObjectWrapper context) throws RemoteException {
        }
    }
}
