// Stand-in for the Mobile Ads log (minified name): writes to android.util.Log.
package f.d.b.e.d;

import android.util.Log;

public class k {
    public static void z2(String message) {
        Log.i("Ads", message);
    }

    public static void S2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void F2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
