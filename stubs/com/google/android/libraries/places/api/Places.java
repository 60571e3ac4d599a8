// Stand-in for the Places SDK entry point.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    // The stand-in searches with the platform Geocoder, which needs no key.
    public static void initialize(Context context, String apiKey) {
    }
}
