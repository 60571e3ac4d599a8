/*
 * Handles the button on TrafficeActivity that opens MainActivity with istraffic_or_earth=false and
 * finishes the traffic screen. A loaded interstitial comes first only when preferenceStore holds
 * empty strings for both transaction details and live route. The move then waits until the ad is
 * dismissed or fails to show; with no ad loaded, or either value non-empty, it happens at once.
 * Every move made while both values are empty also starts loading the next ad.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.TrafficeActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class TrafficCurrentNavigationListener implements View.OnClickListener {
    public final TrafficeActivity activity;

    public TrafficCurrentNavigationListener(TrafficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // equals is called on both getter results, so neither may return null.
        if (this.activity.preferenceStore.getTransactionDetails().equals("") && this.activity.preferenceStore.getLiveRoute().equals("")) {
            if (this.activity.interstitialAd != null) {
                this.activity.interstitialAd.show(this.activity);
                // Navigation moves into onAdDismissedFullScreenContent(). The return below stops MainActivity from
                // being started twice.
                this.activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("istraffic_or_earth", false);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        // With the ad dropped first, a failed show falls through to the dismissal
                        // path, which still navigates and loads a new ad.
                        activity.interstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad appears keeps the same ad from being
                        // shown a second time.
                        activity.interstitialAd = null;
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("istraffic_or_earth", false);
        activity.startActivity(intent);
        activity.finish();
        if (this.activity.preferenceStore.getTransactionDetails().equals("") && this.activity.preferenceStore.getLiveRoute().equals("")) {
            activity.loadInterstitialAd();
        }

    }
}
