/*
 * Load callback for the splash screen's interstitial: a successful load stores the ad in
 * splash.interstitialAd, and a failure resets it to null, so a failed load never leaves an older
 * ad in place.
 */
package app.gps.maps.navigation.live.route.finder.listeners;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.Splash;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashAdCallback extends InterstitialAdLoadCallback {
    public final Splash splash;

    public SplashAdCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        splash.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        splash.interstitialAd = ad;
    }
}
