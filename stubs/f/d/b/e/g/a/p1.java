// Stand-in for the Mobile Ads settings manager (minified name used by Splash): runs the set-up and tells waiting listeners.
package f.d.b.e.g.a;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import f.d.b.e.a.w.b_2;
import f.d.b.e.a.w.c;
import f.d.b.e.e.d_2;

public class p1 {
    private static p1 instance;
    public final Object b = new Object();
    public boolean d; // set-up started
    public boolean e; // set-up finished
    public final List<c> a_4 = new ArrayList<>();
    public Service c;
    public b_2 g;

    public static synchronized p1 a() {
        if (instance == null) instance = new p1();
        return instance;
    }

    // Version of the stand-in.
    public String b() {
        return "1";
    }

    public b_2 c() {
        return g;
    }

    public void d(Context context) {
        if (c == null) c = new Service();
    }

    // The set-up service: once started it posts the registered completion listener.
    public static class Service {
        private o1 done;

        public void A2(o1 done) throws RemoteException {
            this.done = done;
        }

        // No mediation adapters in the stand-in.
        public void q1(dd adapters) throws RemoteException {
        }

        public void zze() throws RemoteException {
            if (done != null) rm.b.post(done);
        }

        // No debug screen to open in the stand-in.
        public void r2(String adUnitId, d_2<?> context) throws RemoteException {
        }
    }
}
