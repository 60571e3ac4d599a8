// Stand-in for the Mobile Ads native loader set-up: hands out a loader builder.
package f.d.b.e.g.a;

import android.content.Context;

public class kt2 {
    public kt2(nt2 factory, Context context, String adUnitId, dd adapters) {
    }

    public Object d(Context context, boolean retry) {
        return new p();
    }
}
