// Stand-in for the Mobile Ads native loader: fills at once with a blank native ad, then reports "loaded".
package f.d.b.e.g.a;

import android.os.RemoteException;

import f.d.b.e.a.a0.b_2;

public class x1 {
    private final y1 builder;

    public x1(y1 builder) {
        this.builder = builder;
    }

    public void O(j1 request) throws RemoteException {
        rm.b.post(() -> {
            if (builder.a != null) builder.a.a.b(new b_2());
            if (builder.b != null) builder.b.a.l();
        });
    }
}
