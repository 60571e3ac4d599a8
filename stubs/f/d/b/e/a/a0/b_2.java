// Stand-in for the Mobile Ads native ad (minified name): a blank ad with no assets.
package f.d.b.e.a.a0;

public class b_2 {
    public interface c {
        void b(b_2 nativeAd);
    }
}
