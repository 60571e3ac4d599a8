// Stand-in for the Mobile Ads native request: the test device ids of its builder.
package f.d.b.e.g.a;

import java.util.ArrayList;
import java.util.List;

public class j1 {
    public final List<String> d;

    public j1(i1 builder) {
        d = new ArrayList<>(builder.d);
    }
}
