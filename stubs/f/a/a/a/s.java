// Stand-in for the Play Billing library's service connection (minified f.a.a.a.s): hands the
// "connected" news to its listener c_3 unless the connection has ended (b).
package f.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class s implements ServiceConnection {
    public final Object a_4 = new Object();
    public boolean b;
    public Runnable c_3;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Runnable listener;
        synchronized (a_4) {
            listener = b ? null : c_3;
        }
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
