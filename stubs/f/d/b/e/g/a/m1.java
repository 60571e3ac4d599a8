// Stand-in for the Mobile Ads task that reports the manager's status to one set-up listener.
package f.d.b.e.g.a;

import f.d.b.e.a.w.c;

public class m1 implements Runnable {
    private final p1 m;
    private final c listener;

    public m1(p1 m, c listener) {
        this.m = m;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(m.g);
    }
}
