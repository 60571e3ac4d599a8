package app.gps.maps.navigation.live.route.finder.listeners;

import android.os.RemoteException;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final MainActivity activity;
    public final InstallReferrerClient referrerClient;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only response code 0 reads the details. Any other code leaves the connection untouched.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Reads the referrer details, then ends the referrer connection.
            try {
                ReferrerDetails details = referrerClient.getInstallReferrer();
                details.getInstallReferrer();
                details.getReferrerClickTimestampSeconds();
                details.getInstallBeginTimestampSeconds();
                details.getGooglePlayInstantParam();
                // A RemoteException from getInstallReferrer skips this close, so the catch closes too.
                referrerClient.endConnection();
            } catch (RemoteException ex) {
                ex.printStackTrace();
                referrerClient.endConnection();
            }
        }
    }

    public InstallReferrerListener(MainActivity activity, InstallReferrerClient referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }

    /**
     * Nothing is retried after a lost connection; the referrer is read only once per start.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
