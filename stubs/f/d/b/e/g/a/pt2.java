// Stand-in for the Mobile Ads registry: the flag reader and the ad client factory.
package f.d.b.e.g.a;

public class pt2 {
    public static final pt2 j = new pt2();
    public final d3 f = new d3();
    public final nt2 b = new nt2();
}
