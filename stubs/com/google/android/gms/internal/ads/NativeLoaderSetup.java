// Stand-in for the Mobile Ads native loader set-up: hands out a loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class NativeLoaderSetup {
    public NativeLoaderSetup(AdClientFactory factory, Context context, String adUnitId, MediationAdapterCreator adapters) {
    }

    public Object createBuilder(Context context, boolean retry) {
        return new NativeLoaderBuilder();
    }
}
