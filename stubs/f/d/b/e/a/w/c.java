// Stand-in for the Mobile Ads set-up listener (minified name).
package f.d.b.e.a.w;

public interface c {
    void a(b_2 status);
}
