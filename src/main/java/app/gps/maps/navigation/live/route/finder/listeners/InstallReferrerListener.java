package app.gps.maps.navigation.live.route.finder.listeners;

import android.os.RemoteException;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;

import f.a.b.a.c;

public class InstallReferrerListener implements c {
    public final MainActivity activity;
    public final f.a.b.a.a referrerClient;

    public void a(int responseCode) {
        // Only response code 0 reads the details. Any other code leaves the connection untouched.
        if (responseCode == 0) {
            // Reads the referrer details, then ends the referrer connection.
            try {
                f.a.b.a.d_2 details = referrerClient.a();
                details.a.getString("install_referrer");
                details.a.getLong("referrer_click_timestamp_seconds");
                details.a.getLong("install_begin_timestamp_seconds");
                details.a.getBoolean("google_play_instant");
                f.a.b.a.b_2 client = (f.a.b.a.b_2) referrerClient;
                // The close sits in the same try, so a RemoteException from a() skips it and the
                // service stays bound.
                client.a_4 = 3;
                // Unbinding happens only while d is set. c is cleared regardless.
                if (client.d != null) {
                    e.v.a.x("InstallReferrerClient", "Unbinding from service.");
                    client.b.unbindService(client.d);
                    client.d = null;
                }
                client.c = null;
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
    }

    public InstallReferrerListener(MainActivity activity, f.a.b.a.a referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }
}
