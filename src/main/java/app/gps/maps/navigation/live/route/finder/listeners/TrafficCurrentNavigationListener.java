package app.gps.maps.navigation.live.route.finder.listeners;

import android.content.Intent;
import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.TrafficeActivity;

import f.d.b.e.a.a;
import f.d.b.e.a.j_2;

public class TrafficCurrentNavigationListener implements View.OnClickListener {
    public final TrafficeActivity activity;

    public TrafficCurrentNavigationListener(TrafficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ads apply only when both the purchase token and the subscription token in preferences
        // are empty strings.
        if (this.activity.preferences.getPurchaseToken().equals("") && this.activity.preferences.getSubscriptionToken().equals("")) {
            if (this.activity.interstitialAd != null) {
                this.activity.interstitialAd.d(this.activity);
                // Navigation moves into callback a(). The return below stops MainActivity from
                // being started twice.
                this.activity.interstitialAd.b(new j_2() {

                    @Override
                    public void a() {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("istraffic_or_earth", false);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.loadInterstitialAd();
                    }

                    @Override
                    public void b(a adError) {

                    }

                    @Override
                    public void c() {
                        // Dropping the ad makes a later click navigate directly.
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
        // With no ad shown, users without tokens still get the next ad loaded after navigating.
        if (this.activity.preferences.getPurchaseToken().equals("") && this.activity.preferences.getSubscriptionToken().equals("")) {
            activity.loadInterstitialAd();
        }

    }
}
