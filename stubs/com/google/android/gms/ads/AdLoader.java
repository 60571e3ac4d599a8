// Stand-in for the Mobile Ads AdLoader used by Splash: context, request converter and loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.NativeLoader;
import com.google.android.gms.internal.ads.RequestConverter;

public class AdLoader {
    public final RequestConverter converter;
    public final Context context;
    public final NativeLoader loader;

    public AdLoader(Context context, NativeLoader loader, RequestConverter converter) {
        this.context = context;
        this.loader = loader;
        this.converter = converter;
    }
}
