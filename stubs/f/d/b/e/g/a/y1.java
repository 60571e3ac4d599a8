// Stand-in for the Mobile Ads native loader builder: keeps the native-ad and ad listeners.
package f.d.b.e.g.a;

import android.os.RemoteException;

public class y1 {
    public hg a;
    public ks2 b;

    public void n3(hg listener) throws RemoteException {
        a = listener;
    }

    public void N1(ks2 listener) throws RemoteException {
        b = listener;
    }

    public x1 zze() throws RemoteException {
        return new x1(this);
    }
}
