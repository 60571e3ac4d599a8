// Stand-in for the Mobile Ads AdLoader (minified name used by Splash): context, request converter and loader.
package f.d.b.e.a;

import android.content.Context;

import f.d.b.e.g.a.rs2;
import f.d.b.e.g.a.x1;

public class d_2 {
    public final rs2 a;
    public final Context b;
    public final x1 c;

    public d_2(Context context, x1 loader, rs2 converter) {
        b = context;
        c = loader;
        a = converter;
    }
}
