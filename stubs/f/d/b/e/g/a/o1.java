// Stand-in for the Mobile Ads set-up completion listener: marks the manager done and tells the queued listeners.
package f.d.b.e.g.a;

import java.util.ArrayList;
import java.util.List;

import f.d.b.e.a.w.b_2;
import f.d.b.e.a.w.c;

public class o1 implements Runnable {
    private final p1 m;

    public o1(p1 m) {
        this.m = m;
    }

    @Override
    public void run() {
        List<c> waiting;
        synchronized (m.b) {
            m.d = false;
            m.e = true;
            m.g = new b_2(true);
            waiting = new ArrayList<>(m.a_4);
            m.a_4.clear();
        }
        for (c l : waiting) l.a(m.g);
    }
}
