/*
 * Ad listener for FinderRouteActivity: routeAdView becomes VISIBLE only once an ad has loaded, and
 * since no other callback is overridden, a failed load leaves the view as it was.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import android.view.View;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.FinderRouteActivity;

import com.google.android.gms.ads.AdListener;

public class FinderAdListener extends AdListener {
    public final FinderRouteActivity activity;

    public FinderAdListener(FinderRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.routeAdView.setVisibility(View.VISIBLE);
    }
}
