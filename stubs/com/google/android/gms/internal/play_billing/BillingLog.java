// Stand-in for the Play Billing library's log helper: debug() logs at debug, warn() at warning level.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public class BillingLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
