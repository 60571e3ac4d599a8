/*
 * Shows the one-time privacy text with tappable links and a Continue button that opens
 * MainActivity and closes this screen. Pressing back instead logs the seconds spent here to
 * Firebase Analytics under the "moduleStartAt" event.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

public class PrivacyOnceActivity extends AppCompatActivity {

    public long startTime = 0L;
    public FirebaseAnalytics firebaseAnalytics;
    public String screenKey = "BaseActivity";
    @Override
    public void onBackPressed() {
        long endTime = System.currentTimeMillis();

        // Milliseconds since the end of onCreate are divided as a double, so 2,500 ms is logged as
        // "2.5".
        double timeInSeconds = (double) (endTime - startTime) / 1000;

        Bundle bundle = new Bundle();
        bundle.putString(screenKey, String.valueOf(timeInSeconds));
        firebaseAnalytics.logEvent("moduleStartAt", bundle);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.once_privacy);
        TextView textView = findViewById(R.id.one_time_privacy);
        // Without LinkMovementMethod, links in the text would display but not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        firebaseAnalytics = FirebaseAnalytics.getInstance(PrivacyOnceActivity.this);
        startTime = System.currentTimeMillis();
        Button privacyContinue = findViewById(R.id.ContinueButton);

        privacyContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacyOnceActivity.this,MainActivity.class);
                PrivacyOnceActivity.this.startActivity(intent);
                // Finishing after starting MainActivity removes this screen from the back stack,
                // so back from MainActivity does not return here.
                PrivacyOnceActivity.this.finish();
            }
        });

    }
}
