/*
 * Drives real activities and the messaging service under Robolectric and checks them by their
 * outputs: intents taken from the shadow activity, alert dialogs, analytics log lines and posted
 * notifications. Helpers build MainActivity with location permission granted, install a fake store
 * app so store links resolve, and advance the paused main looper by hand, both for the drawer's
 * slide and for Picasso's delayed results.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.ExitActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.NotificaationFirebaseMessagingClass;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PrivacyPolicyActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.Splash;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

/** Splash on a later run, install referrer, the home screen's drawer, back/exit and the promotion notification. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Holds the image files written by image(); the rule deletes them after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Prefix of every store link the screens build; tests append a package name to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper now, since posted work otherwise waits for the
     * test to advance it.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    MainActivity main() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // else onCreate skips analytics
        // setup() takes the activity through create, start, post-create and resume, so menus,
        // toolbar and listeners exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the store link resolve: a fake store app that views https links. */
    void installStore() {
        // A made-up activity; until it is added, store links resolve to nothing and the rate
        // buttons start no activity, as the tests assert.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** Robolectric draws no frames: run the drawer's slide the way the display's frames would. */
    static void slide(DrawerLayout drawer) {
        // About a second of clock, 60 frames of 16 ms, each followed by computeScroll, which steps
        // the drawer's scroller as a drawn frame would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with the toolbar's navigation button (the drawer toggle). */
    static void openDrawer(MainActivity main) {
        // Clicks every ImageButton child of the toolbar; the drawer toggle's navigation button is
        // one of them.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        slide(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start and
     * null means nothing started since the last call.
     */
    static Intent started(android.app.Activity a) { return shadowOf(a).getNextStartedActivity(); }

    @Test
    public void laterRunSplashShowsTheNativeAdAndGoesThroughTheInterstitialToMain() throws Exception {
        // Saves oneTime as false before the splash is built, the state the test name calls a later
        // run.
        app.getSharedPreferences("showactivityonce", 0).edit().putBoolean("oneTime", false).commit();
        Splash splash = AppStartTest.finishedSplash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.my_template).getVisibility());
        int[] at = new int[2];
        splash.nextButton.getLocationInWindow(at); // the ad placeholder leaves Next on the screen
        // Next's bottom edge must lie within the window's height, for example a top at 1700 plus a
        // height of 120 against a window of 1920.
        assertTrue(at[1] + splash.nextButton.getHeight() <= splash.getWindow().getDecorView().getHeight());
        assertNotNull(splash.interstitialAd);
        splash.nextButton.performClick();
        // Right after the click nothing has started; the move to MainActivity happens only after
        // the looper runs.
        assertNull(started(splash)); // waits for the ad to be shown and dismissed
        idle();
        assertNull(splash.interstitialAd);
        AppStartTest.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerOpensFromTheToolbarAndItsRowsMailRateShareAndOpenScreens() {
        MainActivity main = main();
        openDrawer(main);
        // Progress 1 means the toggle's arrow has fully turned, so the toggle followed the
        // drawer's slide.
        assertEquals(1f, ((DrawerArrowDrawable) main.toolbar.getNavigationIcon()).getProgress(), 0f);

        main.findViewById(R.id.tv_feedback).performClick();
        Intent mail = started(main);
        // Action and scheme are compared in one string so a failure shows both.
        assertEquals(Intent.ACTION_SENDTO + " mailto", mail.getAction() + " " + mail.getData().getScheme());

        // Four stars with no store app opens nothing; after installStore, the default rating opens
        // the store and two stars start an intent whose link carries the "Rate us" subject.
        rate(main, 4f); // no store app: nothing opens
        assertNull(started(main));
        installStore();
        // Null leaves the rating bar untouched, so the stars it starts with are what count.
        rate(main, null); // the five stars shown at first count
        assertEquals(STORE + app.getPackageName(), started(main).getDataString());
        rate(main, 2f);
        assertTrue(started(main).getDataString().contains("subject=Rate%20us"));

        main.findViewById(R.id.share_app).performClick();
        Intent chooser = started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its EXTRA_TEXT must be this app's
        // store link.
        assertEquals(STORE + app.getPackageName(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), started(main).getComponent().getClassName());
    }

    static void rate(MainActivity main, Float stars) {
        main.findViewById(R.id.tv_rate_us).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The rating is set before yes is clicked, since the click is what reads it.
        if (stars != null) {
            ((RatingBar) dialog.findViewById(R.id.Newratingbar)).setRating(stars);
        }
        dialog.findViewById(R.id.btn_yes_exit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenOpensExitWhoseButtonsLeaveReturnOrRate() {
        MainActivity main = main();
        openDrawer(main);
        // The first back only closes the drawer; slide runs the close animation, and nothing has
        // started.
        main.onBackPressed();
        slide(main.drawerLayout);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(started(main));

        // With the drawer closed, back logs the timing event, finishes Main and starts
        // ExitActivity.
        main.onBackPressed();
        // Checks the analytics library's log lines for an event whose name starts with
        // moduleStartAt.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("moduleStartAt")));
        assertTrue(main.isFinishing());
        ExitActivity exit = AppStartTest.next(main, ExitActivity.class);
        exit.findViewById(R.id.rateExit).performClick(); // no store app: nothing opens
        assertNull(started(exit));
        installStore();
        exit.findViewById(R.id.rateExit).performClick();
        assertEquals(STORE + app.getPackageName(), started(exit).getDataString());

        // No goes back to MainActivity with CLEAR_TOP set and finishes the exit screen.
        exit.findViewById(R.id.btn_no_exit).performClick();
        Intent back = started(exit);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());

        // A fresh exit screen is built because the first one has already finished.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes_exit).performClick();
        assertTrue(again.isFinishing());
        // Yes only finishes the screen; no activity is started.
        assertNull(started(again));
    }

    static void receive(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments go key, value, key, value; an odd count throws when the last key has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // A new service for each message, so no state carries over between receive calls.
        Robolectric.buildService(NotificaationFirebaseMessagingClass.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        idle();
    }

    NotificationManager notifications() { return app.getSystemService(NotificationManager.class); }

    /** Starts Picasso and gives a 1x1 PNG's file: URL for a promotion's images. */
    String image() throws Exception {
        // The device creates the manifest's PicassoProvider at process start; Robolectric does not (robolectric#8461).
        ProviderInfo picasso = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".com.squareup.picasso", 0);
        // create(picasso) passes the manifest's provider info, so the provider starts as it would
        // on a device.
        Robolectric.buildContentProvider(PicassoProvider.class).create(picasso);
        File png = tmp.newFile();
        // Writes the decoded bytes to a temp file whose file: URI Picasso can load with no
        // network.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        return png.toURI().toString();
    }

    @Test
    public void promotionForAnAppNotInstalledPostsTheCustomNotificationWithItsImages() throws Exception {
        String icon = image();
        // The empty "long_desc_" value is what the GONE check below relies on.
        receive("app_url", STORE + "com.example.promoted", "title", "Promoted", "short_desc", "Try it",
                "long_desc_", "", "icon", icon, "feature", icon);
        assertNotNull(notifications().getNotificationChannel(NotificaationFirebaseMessagingClass.channelId));
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(R.layout.custom_notification, n.contentView.getLayoutId());
        assertEquals(STORE + "com.example.promoted", shadowOf(n.contentIntent).getSavedIntent().getDataString());
        View view = null;
        // Polls for up to 10 seconds of real time: advance the paused clock 50 ms, rebuild the
        // view from the latest notification, stop once the feature image is set; the 10 ms sleep
        // gives Picasso's threads time to work.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Picasso decodes on its own threads and hands back its results after 200 ms of the (paused) clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            n = shadowOf(notifications()).getAllNotifications().get(0);
            view = n.contentView.apply(app, new FrameLayout(app));
            if (((ImageView) view.findViewById(R.id.iv_feature)).getDrawable() != null) break;
            Thread.sleep(10);
        }
        assertEquals("Promoted", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Try it", ((TextView) view.findViewById(R.id.tv_short_desc)).getText().toString());
        // An empty long description hides its view.
        assertEquals(View.GONE, view.findViewById(R.id.tv_long_desc).getVisibility());
        assertNotNull(((ImageView) view.findViewById(R.id.iv_icon)).getDrawable());
        assertNotNull(((ImageView) view.findViewById(R.id.iv_feature)).getDrawable());
    }

    @Test
    public void twoPromotionsArrivingTogetherEachKeepTheirLinkOnOneChannel() throws Exception {
        String icon = image();
        NotificaationFirebaseMessagingClass service = Robolectric.buildService(NotificaationFirebaseMessagingClass.class).create().get();
        // Both messages go through one service before the looper runs, so any shared state between
        // the two would show up as a wrong link.
        for (String name : new String[]{"first", "second"}) {
            Bundle data = new Bundle();
            data.putString("app_url", STORE + "com.example." + name);
            data.putString("title", name);
            data.putString("icon", icon);
            data.putString("feature", icon);
            service.onMessageReceived(new RemoteMessage(data));
        }
        idle();
        Set<String> links = new HashSet<>();
        for (Notification n : shadowOf(notifications()).getAllNotifications())
            links.add(shadowOf(n.contentIntent).getSavedIntent().getDataString());
        // Compared as sets, so the order of the posted notifications doesn't matter.
        assertEquals(Set.of(STORE + "com.example.first", STORE + "com.example.second"), links);
        assertEquals(1, notifications().getNotificationChannels().size());
    }

    @Test
    public void promotionForAnInstalledAppOrWithoutDataOrAShortUrlPostsNothing() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The shadow package manager now reports this package as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // An installed app, a message with no data and a link outside the store each post nothing,
        // and no channel is created at all.
        receive("app_url", STORE + "com.example.installed", "title", "Installed");
        receive();
        receive("app_url", "https://example.org/app", "title", "Short");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(notifications().getNotificationChannels().isEmpty());
    }
}
