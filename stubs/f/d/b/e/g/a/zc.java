// Stand-in for the Mobile Ads step Splash runs before the set-up service; the stand-in has nothing to prepare.
package f.d.b.e.g.a;

import android.content.Context;

public class zc {
    public static zc b;

    public void a(Context context, String appId) {
    }
}
