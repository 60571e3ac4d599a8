// Stand-in for the Play services location entry point.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/**
 * Each client here wraps LocationManager, not the fused provider.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
