/*
 * Shows the privacy policy under a toolbar titled "Privacy Policy", whose back icon is handled by
 * PrivacyPolicyCloseListener. A system back press logs the seconds since onCreate finished to
 * Firebase Analytics as "moduleStartAt", keyed by screenKey.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.gps.maps.navigation.live.route.finder.listeners.PrivacyPolicyCloseListener;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public long startTime = 0L;
    public FirebaseAnalytics firebaseAnalytics;
    public String screenKey = "BaseActivity";
    @Override
    public void onBackPressed() {
        long endTime = System.currentTimeMillis();

        // Elapsed milliseconds are divided by 1000 as a double; 800 ms gives "0.8".
        double timeInSeconds = (double) (endTime - startTime) / 1000;

        Bundle bundle = new Bundle();
        bundle.putString(screenKey, String.valueOf(timeInSeconds));
        firebaseAnalytics.logEvent("moduleStartAt", bundle);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);

        int primaryColor = getResources().getColor(R.color.colorPrimary);
        Toolbar toolbar = findViewById(R.id.privacy_toolbar);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.back_image);
        toolbar.setBackgroundColor(primaryColor);
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar so the action bar's own navigation listener does not
        // replace it.
        toolbar.setNavigationOnClickListener(new PrivacyPolicyCloseListener(PrivacyPolicyActivity.this));

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Taken last in onCreate, so the logged time excludes layout and toolbar setup.
        startTime = System.currentTimeMillis();

    }
}
