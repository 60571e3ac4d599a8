// Stand-in for the Mobile Ads native loader: fills at once with a blank native ad, then reports "loaded".
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeLoader {
    private final LoaderBuilder builder;

    public NativeLoader(LoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(NativeRequest request) throws RemoteException {
        MainThread.handler.post(() -> {
            if (builder.nativeAdListener != null) builder.nativeAdListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            if (builder.adListener != null) builder.adListener.listener.onAdLoaded();
        });
    }
}
