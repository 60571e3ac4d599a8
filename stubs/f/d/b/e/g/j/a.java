// Stand-in for the Play Billing library's log helper (minified f.d.b.e.g.j.a): a() logs at debug,
// b() at warning level.
package f.d.b.e.g.j;

import android.util.Log;

public class a {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
