// Stand-in for the Mobile Ads flag table: flags keep their built-in values.
package f.d.b.e.g.a;

import android.content.Context;

public class d3 {
    public static final v2<Boolean> Y2 = new v2<>(true); // set-up available

    // Nothing to load: no remote flags in the stand-in.
    public static void a(Context context) {
    }

    public boolean a(v2<Boolean> flag) {
        return flag.a;
    }
}
