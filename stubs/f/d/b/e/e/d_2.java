// Stand-in for the Play services object wrapper (minified name).
package f.d.b.e.e;

public class d_2<T> {
    public final T a;

    public d_2(T a) {
        this.a = a;
    }
}
