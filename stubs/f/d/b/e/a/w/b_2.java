// Stand-in for the Mobile Ads set-up status (minified name): whether ads may be requested.
package f.d.b.e.a.w;

public class b_2 {
    public final boolean a;

    public b_2(boolean a) {
        this.a = a;
    }
}
