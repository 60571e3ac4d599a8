// Stand-in for the Mobile Ads ad client factory; the stand-in's loaders need nothing from it.
package f.d.b.e.g.a;

public class nt2 {
}
