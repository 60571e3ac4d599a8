// Stand-in for the Mobile Ads native loader builder kt2 hands out.
package f.d.b.e.g.a;

public class p extends y1 {
}
