/*
 * Drives a first launch under Robolectric: finishedSplash builds the splash screen and pumps the
 * main looper until its next button appears, and next checks which activity the previous screen
 * started and builds it from that intent. The single test chains these from splash to the privacy
 * screen to the home screen, then checks the home screen's date text.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.MainActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.PrivacyOnceActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app starts as the device starts it: splash, the one-time privacy screen, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the splash's counting thread has posted 100 %. */
    static Splash finishedSplash() throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds in all. Each round sleeps
        // so the splash's counting thread can advance, then idles the main looper to run what that
        // thread posted. If the button never becomes visible, the loop simply ends and the 100%
        // assertion in the test reports it.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        for (int i = 0; i < 500 && splash.nextButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Each call takes one intent from the shadow's queue of started activities. If nothing was
        // started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the real intent, so any extras the previous screen put in it
        // reach the new one.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void firstRunGoesFromSplashThroughPrivacyToTheHomeScreen() throws Exception {
        Splash splash = finishedSplash();
        assertEquals("100%", splash.loadingText.getText().toString());
        splash.nextButton.performClick();
        PrivacyOnceActivity privacy = next(splash, PrivacyOnceActivity.class);
        privacy.findViewById(R.id.ContinueButton).performClick();
        MainActivity main = next(privacy, MainActivity.class);
        // The expected text is today in the same pattern: abbreviated weekday, unpadded day, short
        // month name and four-digit year, in the default locale.
        String today = new SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) main.findViewById(R.id.currentDate)).getText().toString());
    }
}
