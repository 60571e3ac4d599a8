// Stand-in for a Mobile Ads feature flag: holds its value.
package f.d.b.e.g.a;

public class v2<T> {
    public final T a;

    public v2(T a) {
        this.a = a;
    }
}
