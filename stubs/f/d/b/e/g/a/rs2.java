// Stand-in for the Mobile Ads request converter: the stand-in loader takes the request as built.
package f.d.b.e.g.a;

import android.content.Context;

public class rs2 {
    public static final rs2 a = new rs2();

    public j1 a(Context context, j1 request) {
        return request;
    }
}
