// Stand-in for the Mobile Ads main-thread handler.
package f.d.b.e.g.a;

import android.os.Handler;
import android.os.Looper;

public class rm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
