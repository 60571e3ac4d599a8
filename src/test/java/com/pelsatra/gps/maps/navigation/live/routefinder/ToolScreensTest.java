/*
 * Drives the home screen's tool buttons under Robolectric: most tests build MainActivity with
 * location granted and one fix at a fixed point, click a button, then build the activity that
 * click started from the shadow's next started intent. Fixes go in through the shadow
 * LocationManager, and the main looper is idled after each step so posted work runs before the
 * assertions. Dialogs are reached as ShadowAlertDialog's latest dialog, and speeds are fed in
 * metres per second but read back in km/h (20 m/s shows as 72). The time-zone test swaps the JVM
 * default zone and restores it in finally.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.*;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import app.adapter.AdHelper;
import app.adapter.PlaceAdapter;

/** Speedometer, time zones, compass and places nearby, each opened from the home screen's button. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    final Application app = RuntimeEnvironment.getApplication();
    final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Runs only the main-looper tasks already due; the clock does not move, so delayed work waits
     * for idleMainLooper with a duration.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The coordinates are the ones the places test expects back in its latitude check and geo URI;
     * speed is in metres per second, and both time stamps are set to now.
     */
    static Location fix(float metresPerSecond) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(48.8566);
        l.setLongitude(2.3522);
        l.setSpeed(metresPerSecond);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Home screen on a device with location granted and a known position (ads on: interstitial loaded). */
    MainActivity home() {
        // Permission, provider and a first fix are set before the activity is built, so they are
        // in place when it starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        send(fix(0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Builds the screen from the last intent `from` started (idling first lets the interstitial close). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // Idling first runs any posted start before the queue is read; getNextStartedActivity
        // takes the intent off the queue, and if none was started the next line fails with a
        // NullPointerException.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name before building makes a click that opened the wrong screen fail
        // here rather than deeper in the test.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return c;
    }

    static <T extends Activity> T open(MainActivity main, int button, Class<T> expected) {
        main.findViewById(button).performClick();
        return next(main, expected).get();
    }

    /**
     * Idling after the fix lets the listeners' posted updates reach the screen before the caller
     * asserts.
     */
    void send(Location l) {
        shadowOf(lm).simulateLocation(l);
        idle();
    }

    /**
     * Assumes the latest dialog is the speed-limit dialog; it returns that dialog so the caller
     * can check whether OK closed it or the input was refused and it stayed open.
     */
    static AlertDialog limitDialog(String limit) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_speed_set)).setText(limit);
        d.findViewById(R.id.layout_ok).performClick();
        idle();
        return d;
    }

    @Test
    public void speedometerShowsSpeedWarnsOverTheLimitAndSwitchesToLandscapeAndBack() {
        // At 20 m/s the screen shows 20 × 3.6 = 72 km/h, which is over the 60 limit set next, so
        // the warning path runs.
        SpeedoMeterActivity speedo = open(home(), R.id.speedoMeter, SpeedoMeterActivity.class);
        assertFalse(limitDialog("60").isShowing());
        // The limit is read back from a static field, so its value outlives this activity.
        assertEquals(60f, AdHelper.speedLimit, 0f);
        assertEquals("Speed Limit= 60.0 km/h", speedo.limitSpeedText.getText().toString());

        send(fix(20f));
        assertEquals("72 KM", speedo.speedText.getText().toString());
        assertEquals(72f, speedo.speedometer.getSpeed(), 0.001f);
        assertEquals(500, shadowOf((Vibrator) speedo.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Moving the clock 2 seconds lets the delayed spoken warning run; plain idle would not
        // reach it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("You are exceeding speed limit", shadowOf(speedo.textToSpeech).getLastSpokenText());

        speedo.findViewById(R.id.Toportrate).performClick();
        assertTrue(speedo.isFinishing());
        ActivityController<LandSpeedoMeterActivity> landscape = next(speedo, LandSpeedoMeterActivity.class);
        LandSpeedoMeterActivity land = landscape.get();
        assertEquals("Speed Limit= 60.0 km/h", land.speedLimitText.getText().toString());
        // Walking the controller through pause, stop, restart and resume checks that the speech
        // engine survives leaving the screen and coming back.
        landscape.pause().stop().restart().resume(); // away and back: speed and speech go on
        assertFalse(shadowOf(land.speechEngine).isShutdown());
        send(fix(25f));
        // 25 m/s × 3.6 = 90 km/h.
        assertEquals(90f, land.speedometer.getSpeed(), 0.001f);
        assertEquals("90 KM", land.speedText.getText().toString());

        land.findViewById(R.id.Toportrate).performClick();
        assertTrue(land.isFinishing());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        SpeedoMeterActivity portrait = next(land, SpeedoMeterActivity.class).get();
        // The same dialog object before and after means the portrait screen opened from landscape
        // showed no new limit dialog.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog()); // back from landscape: no limit dialog
        assertEquals("Speed Limit= 60.0 km/h", portrait.limitSpeedText.getText().toString());
        send(fix(15f));
        // 15 m/s × 3.6 = 54 km/h.
        assertEquals("54 KM", portrait.speedText.getText().toString());
    }

    @Test
    public void limitDialogRefusesAnEmptyFieldAtTheLimitNothingWarnsAndAStoppedScreenGetsNoFixes() {
        MainActivity main = home();
        main.findViewById(R.id.speedoMeter).performClick();
        ActivityController<SpeedoMeterActivity> c = next(main, SpeedoMeterActivity.class);
        SpeedoMeterActivity speedo = c.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) speedo.getSystemService(Context.VIBRATOR_SERVICE));
        // An empty field is refused: the dialog stays open, the field shows an error and the
        // device vibrates.
        AlertDialog d = limitDialog("");
        assertTrue(d.isShowing());
        assertEquals("Enter Speed Limit", ((EditText) d.findViewById(R.id.et_speed_set)).getError().toString());
        assertTrue(vibrator.isVibrating());
        assertTrue(limitDialog("-").isShowing()); // not a number
        // Advancing a second lets the refusal's vibration end, so the not-vibrating check below
        // sees only what the at-the-limit fix does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        limitDialog("72");
        // 20 m/s is 72 km/h, equal to the limit, and the checks below show that no vibration or
        // speech follows, so only a speed above the limit warns.
        send(fix(20f)); // exactly 72 km/h
        assertEquals("72 KM", speedo.speedText.getText().toString());
        assertFalse(vibrator.isVibrating());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(speedo.textToSpeech).getLastSpokenText());

        // While stopped, a 10 m/s fix must leave the text at 72 KM.
        c.pause().stop();
        send(fix(10f));
        assertEquals("72 KM", speedo.speedText.getText().toString());
        c.restart().resume(); // back on screen: speed and speech go on
        idle();
        send(fix(10f));
        // 10 m/s × 3.6 = 36 km/h, so fixes arrive again after resume.
        assertEquals("36 KM", speedo.speedText.getText().toString());
        assertFalse(shadowOf(speedo.textToSpeech).isShutdown());
    }

    @Test
    public void locationGrantedWhenTheSpeedometersOrPlacesAskStartsWhatWaitsForIt() {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        send(fix(0));
        // IsFromLand false asks for the limit dialog, which the next line fills in.
        Intent withDialog = new Intent(app, SpeedoMeterActivity.class).putExtra("IsFromLand", false);
        SpeedoMeterActivity speedo = Robolectric.buildActivity(SpeedoMeterActivity.class, withDialog).setup().get();
        limitDialog("60");
        LocationJobsTest.grant(speedo);
        send(fix(20f));
        assertEquals("72 KM", speedo.speedText.getText().toString());

        // Both location permissions are denied again before the next screen, so it starts without
        // them and needs its own grant.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LandSpeedoMeterActivity land = Robolectric.buildActivity(LandSpeedoMeterActivity.class).setup().get();
        LocationJobsTest.grant(land);
        send(fix(25f));
        assertEquals("90 KM", land.speedText.getText().toString());

        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PlacesNearbyActivity places = Robolectric.buildActivity(PlacesNearbyActivity.class).setup().get();
        LocationJobsTest.grant(places);
        // The adapter's location latitude must equal the fix sent earlier.
        assertEquals(48.8566, ((PlaceAdapter) places.recyclerView.getAdapter()).location.getLatitude(), 0);
    }

    @Test
    public void timeZonesListsEveryZoneAndPickingOrSearchingOneShowsItsTime() {
        TimeZone host = TimeZone.getDefault();
        // Setting Paris as the default makes the list scroll to Paris and the header name it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            TimezoneActivity tz = open(home(), R.id.time_Zone, TimezoneActivity.class);
            List<String> zones = Arrays.asList(AdHelper.timezones);
            assertEquals(zones.size(), tz.timezoneList.getAdapter().getCount());
            assertEquals(zones.indexOf("Europe/Paris"), tz.timezoneList.getFirstVisiblePosition());
            assertEquals("Europe/Paris - " + TimeZone.getDefault().getDisplayName(), tz.currentTimezoneText.getText().toString());

            int tokyo = zones.indexOf("Asia/Tokyo");
            // performItemClick takes the Tokyo index as both position and id, with no view.
            tz.timezoneList.performItemClick(null, tokyo, tokyo);
            assertZoneDialog(tz, "Asia/Tokyo", "Asia/Tokyo - Japan Standard Time");

            tz.timezoneSearch.setText("Asia/Kolk");
            tz.timezoneSearch.showDropDown(); // Robolectric reports the window GONE, so filtering alone does not open it
            idle();
            ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            // Only Asia/Kolkata starts with "Asia/Kolk", so the filter leaves one suggestion.
            assertEquals(1, suggestions.getCount());
            suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
            assertZoneDialog(tz, "Asia/Kolkata", "Asia/Kolkata - India Standard Time");
        } finally {
            TimeZone.setDefault(host);
        }
    }

    /**
     * Builds the expected text from the activity's own currentDate with the same pattern and zone,
     * so the check does not depend on when it runs; the pattern gives an unpadded month and a
     * 12-hour clock with an AM/PM marker. Dismissing at the end lets the next pick open a fresh
     * dialog.
     */
    static void assertZoneDialog(TimezoneActivity tz, String zone, String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        SimpleDateFormat f = new SimpleDateFormat("dd-M-yyyy hh:mm a");
        f.setTimeZone(TimeZone.getTimeZone(zone));
        assertEquals(f.format(tz.currentDate), ((TextView) d.findViewById(R.id.updated_date_time)).getText().toString());
        assertEquals(title, ((TextView) d.findViewById(R.id.updated_timezone)).getText().toString());
        d.dismiss();
    }

    @Test
    public void compassWithoutSensorsSaysSoAndOkClosesWithThemItShowsTheHeadingAndBackCloses() {
        MainActivity main = home();
        CompassSensorActivity compass = open(main, R.id.CompassView, CompassSensorActivity.class);
        // With no sensors registered the compass opens a dialog titled Compass, and its positive
        // button finishes the screen.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Compass", shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(compass.isFinishing());

        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(acc);
        sensors.addSensor(mag);
        main.interstitialAd = new LocationJobsTest.FailingAd(); // an ad that fails to show does not keep the screen shut
        compass = open(main, R.id.CompassView, CompassSensorActivity.class);
        // The interstitial is replaced after opening, so the failing ad was not left in place.
        assertFalse(main.interstitialAd instanceof LocationJobsTest.FailingAd);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0f, 0f, 9.81f}).build(), acc);
        // Lying flat with the field pointing to its left: the top faces east.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[]{-20f, 0f, -40f}).build(), mag);
        // By SensorManager.getRotationMatrix these readings give rows (0, 1, 0) and (-1, 0, 0),
        // whose azimuth atan2(1, 0) is 90°; the image is turned by the negative of that.
        assertEquals("90°", compass.compassDegree.getText().toString());
        assertEquals(-90f, compass.compassImage.getRotation(), 0.001f);

        Toolbar toolbar = compass.findViewById(R.id.compass_toolbar);
        // The toolbar's navigation icon has no id, so every ImageButton child is clicked to reach
        // it.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(compass.isFinishing());
    }

    @Test
    public void placesNearbyShowsCategoriesAndAdRowsAndATapSearchesNearTheDevice() throws Exception {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registering an activity for geo: view intents gives the places screen a maps app to
        // resolve its search to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);

        MainActivity main = home();
        PlacesNearbyActivity places = open(main, R.id.PlacesNearBy, PlacesNearbyActivity.class);
        // Position 2 holds an ad row, whose first child must be a banner view.
        ViewGroup adRow = (ViewGroup) places.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(adRow.getChildAt(0) instanceof AdView);
        PlaceAdapter.PlaceHolder row = (PlaceAdapter.PlaceHolder) places.recyclerView.findViewHolderForAdapterPosition(0);
        // Waits up to 300 rounds of 10 ms, about 3 seconds, for the third image to load, idling
        // each round so results posted to the main thread are applied.
        for (int i = 0; i < 300 && row.thirdImage.getDrawable() == null; i++) {
            Thread.sleep(10); // Glide decodes on its own threads
            idle();
        }
        assertTrue(row.firstImage.getDrawable() != null && row.thirdImage.getDrawable() != null);
        assertEquals("Amusement Park", row.thirdName.getText().toString());
        // A row as wide as the list holds its three places side by side.
        assertEquals(places.recyclerView.getWidth(), row.itemView.getWidth()); // three columns across the list

        row.secondImage.performClick();
        Intent search = shadowOf(places).getNextStartedActivity();
        // The second place in the first row searches for Airport at zoom 10 around the fix's
        // coordinates.
        assertEquals("geo:48.8566,2.3522?z=10&q=Airport", search.getDataString());
        assertEquals(maps.getPackageName(), search.getPackage());
    }
}
