// Stand-in for the Mobile Ads wrapper of a native-ad listener.
package f.d.b.e.g.a;

import f.d.b.e.a.a0.b_2;

public class hg {
    public final b_2.c a;

    public hg(b_2.c a) {
        this.a = a;
    }
}
