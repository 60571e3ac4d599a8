// Stand-in for the Mobile Ads wrapper of an AdListener.
package f.d.b.e.g.a;

import com.google.android.gms.ads.AdListener;

public class ks2 {
    public final AdListener a;

    public ks2(AdListener a) {
        this.a = a;
    }
}
