// Stand-in for the Mobile Ads status used when the set-up is skipped for a session: ads may be requested.
package f.d.b.e.g.a;

import f.d.b.e.a.w.b_2;

public class n1 extends b_2 {
    public n1(p1 m) {
        super(true);
    }
}
