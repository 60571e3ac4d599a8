// Stand-in for the Mobile Ads step Splash runs before the set-up service; the stand-in has nothing to prepare.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class SetupPreparation {
    public static SetupPreparation instance;

    public void prepare(Context context, String appId) {
    }
}
