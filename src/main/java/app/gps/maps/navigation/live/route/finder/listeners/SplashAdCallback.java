package app.gps.maps.navigation.live.route.finder.listeners;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.Splash;

import f.d.b.e.a.k;
import f.d.b.e.a.y.a;
import f.d.b.e.a.y.b_2;

public class SplashAdCallback extends b_2 {
    public final Splash splash;

    public SplashAdCallback(Splash splash) {
        this.splash = splash;
    }

    /**
     * A failed load clears the field, so it holds either a loaded ad or null.
     */
    @Override
    public void a(k loadAdError) {
        splash.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        a interstitialAd = (a) ad;
        splash.interstitialAd = interstitialAd;
    }
}
