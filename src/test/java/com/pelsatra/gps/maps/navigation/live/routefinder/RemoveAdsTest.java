package com.pelsatra.gps.maps.navigation.live.routefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.ActivityRemoveAds;
import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.BillingRepository;
import com.pelsatra.gps.maps.navigation.live.routefinder.Billing.billingrepo.localdb.LocalBillingDb;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.ExitActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PlacesNearbyActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.RouteSavedActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.adapter.PreferenceStore;
import app.model.PlaceItem;
import com.android.billingclient.api.BillingClientImpl;

/** Remove ads and the purchase gate every ad passes, driven from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    ActivityController<MainActivity> home;
    MainActivity main;

    /** The repository and the database are process singletons: each test is a fresh process. */
    @After
    public void freshProcess() {
        BillingRepository.INSTANCE = null;
        LocalBillingDb.INSTANCE = null;
        // lifecycle keeps the first test's Application in its factory; a test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @Before
    public void start() {
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return screen;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(from, expected).get();
    }

    static int adRows(PlacesNearbyActivity places) {
        int n = 0;
        for (PlaceItem row : places.placeCategories) if ("admob".equals(row.firstName)) n++;
        return n;
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void reportPurchase(ActivityRemoveAds screen) {
        BillingClientImpl.reportPurchase((BillingClientImpl) screen.billingViewModel.repository.playStoreBillingClient, BillingRepository.AD_FREE_SKU, "token-1");
        idle();
    }

    /** With no purchase stored, banners and the interstitial before a feature appear. */
    @Test
    public void adsShowWhileNoPurchaseIsStored() {
        assertEquals(View.VISIBLE, visibility(main, R.id.main_add));
        assertEquals(View.VISIBLE, visibility(main, R.id.adViewLocation));
        // The interstitial shows first; its dismissal opens the screen, which carries ad rows.
        main.findViewById(R.id.PlacesNearBy).performClick();
        assertNull(shadowOf(main).peekNextStartedActivity());
        idle();
        assertEquals(16, adRows(next(main, PlacesNearbyActivity.class)));
    }

    /** The remove-ads screen's purchase ends unpaid and ads stay; a purchase the store reports turns every ad off. */
    @Test
    public void storeReportedPurchaseTurnsEveryAdOff() {
        main.findViewById(R.id.Remove_Adds).performClick();
        home.pause();
        ActivityController<ActivityRemoveAds> first = open(main, ActivityRemoveAds.class);
        ActivityRemoveAds screen = first.get();
        screen.purchaseButton.performClick();
        idle();
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Not purchased", screen.purchaseState.getText().toString());
        first.pause().stop().destroy();
        home.resume();
        idle();
        assertEquals(View.VISIBLE, visibility(main, R.id.main_add));

        // Opened again from the menu: no stale outcome; the store reports a purchase.
        shadowOf(main).clickMenuItem(R.id.remove_ads);
        home.pause();
        screen = next(main, ActivityRemoveAds.class);
        assertEquals(1, ShadowToast.shownToastCount());
        reportPurchase(screen);
        assertEquals("Purchased", screen.purchaseState.getText().toString());
        assertFalse(screen.purchaseButton.isEnabled());
        home.resume();
        idle();
        assertNotEquals("", new PreferenceStore(main).getTransactionDetails());
        assertEquals(View.GONE, visibility(main, R.id.main_add));
        assertEquals(View.GONE, visibility(main, R.id.adViewLocation));
        assertNull(main.interstitialAd);

        // Every other screen reads the same gate: features open at once, without ads.
        main.findViewById(R.id.PlacesNearBy).performClick();
        assertEquals(0, adRows(next(main, PlacesNearbyActivity.class)));
        main.findViewById(R.id.save_your_route).performClick();
        assertEquals(View.GONE, visibility(next(main, RouteSavedActivity.class), R.id.banner_saved_route));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        assertEquals(View.GONE, visibility(splash, R.id.my_template));
        main.onBackPressed();
        assertEquals(View.GONE, visibility(next(main, ExitActivity.class), R.id.exitadd));
    }

    /** The purchase stays in force: a later flow that ends unpaid and a new process both keep it. */
    @Test
    public void savedPurchaseOutlivesAnUnpaidFlowAndARestart() {
        main.findViewById(R.id.Remove_Adds).performClick();
        home.pause();
        ActivityRemoveAds screen = next(main, ActivityRemoveAds.class);
        reportPurchase(screen);
        screen.billingViewModel.repository.launchBillingFlow(screen);
        idle();
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());
        home.resume();
        idle();
        assertNotEquals("", new PreferenceStore(main).getLiveRoute());

        // A new process reads the purchase back from the local billing database.
        BillingRepository.INSTANCE = null;
        LocalBillingDb.INSTANCE = null;
        main.findViewById(R.id.Remove_Adds).performClick();
        ActivityRemoveAds again = next(main, ActivityRemoveAds.class);
        assertEquals("Purchased", again.purchaseState.getText().toString());
        assertFalse(again.purchaseButton.isEnabled());
    }
}
