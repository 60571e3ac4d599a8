// Stand-in for the Mobile Ads loader builder: keeps the native-ad and ad listeners.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class LoaderBuilder {
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeLoader build() throws RemoteException {
        return new NativeLoader(this);
    }
}
