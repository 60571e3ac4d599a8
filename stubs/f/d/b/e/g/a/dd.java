// Stand-in for the Mobile Ads mediation adapter creator; the stand-in has no adapters.
package f.d.b.e.g.a;

public class dd {
}
