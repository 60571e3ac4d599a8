/*
 * An exit confirmation screen with three buttons: "yes" closes it, "no" goes back to MainActivity,
 * and "rate" opens the app's Play Store page when some app can handle that link. onCreate records
 * the start time, and the back-press handler later logs the elapsed seconds to Firebase Analytics
 * before returning to MainActivity. A banner ad is requested only when two stored preference
 * strings are both empty, and it is shown once it loads.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

public class ExitActivity extends AppCompatActivity {

    /**
     * Assigned only when the ad condition in onCreate holds, so it stays null otherwise.
     */
    public AdView adView;

    public FirebaseAnalytics analytics;
    /**
     * Zero until onCreate sets it; the back-press handler subtracts it from the current time.
     */
    public long startTimeMillis;
    public String   tag;

    public ExitActivity()
    {
        this.startTimeMillis = 0L;
        this.tag = "BaseActivity";
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ExitActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.enter_anim, R.anim.leave_anim);
        // Elapsed milliseconds become seconds as a decimal string, e.g. 2500 ms gives "2.5".
        String time = String.valueOf(((System.currentTimeMillis() - this.startTimeMillis) / 1000.0d));
        Bundle params = new Bundle();
        params.putString(this.tag, time);
        // analytics is set in onCreate, so this relies on onCreate having run first.
        this.analytics.logEvent("moduleStartAt", params);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.startTimeMillis = System.currentTimeMillis();

        findViewById(R.id.btn_yes_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_no_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(ExitActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are cleared
                // instead of a second copy being stacked.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.enter_anim, R.anim.leave_anim);
                finish();
            }
        });

        findViewById(R.id.rateExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent ratingIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting an intent that nothing can handle would throw, so the tap does nothing
                // when no activity resolves.
                if (ratingIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(ratingIntent);
                }

            }
        });

        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A missing key reads as "", so ads load when neither key has been stored or both hold
        // empty strings.
        if ((sharedPref.getString("gpsmapstransactiondetailsoffline", "").equals("")) && sharedPref.getString("gpsmapliveroutenavigation", "").equals("")) {
            adView = findViewById(R.id.exitadd);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad view is made visible only after an ad has actually loaded.
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

    }

}
