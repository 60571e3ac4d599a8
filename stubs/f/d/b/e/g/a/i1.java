// Stand-in for the Mobile Ads native request builder: collects test device ids.
package f.d.b.e.g.a;

import java.util.ArrayList;
import java.util.List;

public class i1 {
    public final List<String> d = new ArrayList<>();
}
