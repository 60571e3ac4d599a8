// Stand-in for the Mobile Ads flag table: flags keep their built-in values.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {
    public static final Flag<Boolean> SETUP_AVAILABLE = new Flag<>(true);

    // Nothing to load: no remote flags in the stand-in.
    public static void initialize(Context context) {
    }

    public boolean get(Flag<Boolean> flag) {
        return flag.value;
    }
}
