/*
 * Lists the time zone ids from AdHelper.timezones both in a list and in a search box, shows the
 * device's current time and zone, and on a pick from either shows a dialog with the startup time
 * formatted in the chosen zone. A banner ad loads only when both stored preference strings are
 * empty, and the lifecycle methods pause, resume and destroy it when it exists. Time on the screen
 * is measured from the end of onCreate and logged to Firebase Analytics when back is pressed.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import app.adapter.AdHelper;
import app.adapter.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimezoneActivity extends AppCompatActivity {
    public ListView timezoneList;
    public PreferenceStore adSettings;
    public FirebaseAnalytics mFirebaseAnalytics;
    public TextView currentTimeText, currentTimezoneText;
    public Date currentDate;
    public AutoCompleteTextView timezoneSearch;
    public com.google.android.gms.ads.AdView bannerView;

    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        // Elapsed time in seconds with a fraction, for example 12500 ms gives "12.5", stored under
        // the key held in screenName ("BaseActivity").
        params.putString(screenName, String.valueOf((System.currentTimeMillis() - startTime) / 1000.0));
        mFirebaseAnalytics.logEvent("moduleStartAt", params);
        super.onBackPressed();
    }

    /**
     * Stamped at the end of onCreate; onBackPressed measures from it.
     */
    public long startTime = 0;
    public String screenName = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_activity);
        adSettings = new PreferenceStore(this);
        timezoneList = findViewById(R.id.ListTimezone);
        currentTimeText = findViewById(R.id.date_time_current);
        currentTimezoneText = findViewById(R.id.currentTimezone);
        timezoneSearch = findViewById(R.id.timezone_autocomplete);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, AdHelper.timezones);
        // Suggestions appear after one typed character.
        timezoneSearch.setThreshold(1);
        timezoneSearch.setAdapter(adapter);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AdHelper.timezones);
        listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timezoneList.setAdapter(listAdapter);
        try {
            SimpleDateFormat localDateFormat = new SimpleDateFormat("dd-M-yyyy hh:mm a");
            TimeZone myTimezone = TimeZone.getDefault();
            localDateFormat.setTimeZone(myTimezone);
            Date date = Calendar.getInstance().getTime();
            // Display a date in day, month, year format
            DateFormat formatter = new SimpleDateFormat("dd-M-yyyy hh:mm a");
            String today = formatter.format(date);
            // Formatting and then parsing drops the seconds and milliseconds, so currentDate holds
            // the current time cut down to the minute; for example 10:42:37 becomes 10:42:00.
            currentDate = localDateFormat.parse(today);
            List<String> timezoneIds = Arrays.asList(AdHelper.timezones);
            int position = 0;
            // Case-insensitive linear search for the device zone id; if nothing matches, position
            // stays 0 and the list opens at the first entry.
            for (int i = 0; i <= timezoneIds.size() - 1; i++) {
                if (timezoneIds.get(i).equalsIgnoreCase(myTimezone.getID())) {
                    position = i;
                    break;
                }
            }
            timezoneList.setSelection(position);
            currentTimeText.setText(localDateFormat.format(currentDate));
            currentTimezoneText.setText(myTimezone.getID() + " - " + myTimezone.getDisplayName());
            // Both listeners reuse this snapshot, so the dialog shows the time at which the screen
            // opened, converted to the chosen zone, not the time of the click.
            Date initialDate = currentDate;
            timezoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Date date = initialDate;
                    // The list adapter is built on AdHelper.timezones, so position indexes the
                    // array directly; TimeZone.getTimeZone returns GMT for an id it does not
                    // recognize.
                    TimeZone tz = TimeZone.getTimeZone(AdHelper.timezones[position]);
                    SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy hh:mm a");
                    df.setTimeZone(tz);
                    String time = df.format(date);
                    String zoneLabel = tz.getID() + " - " + tz.getDisplayName();
                    showTimezoneDialog(time, zoneLabel);
                }
            });
            timezoneSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Date date = initialDate;
                    // The dropdown shows filtered matches, so the id comes from the adapter item
                    // at position rather than from indexing the full array.
                    TimeZone tz = TimeZone.getTimeZone(String.valueOf(parent.getItemAtPosition(position)));
                    SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy hh:mm a");
                    df.setTimeZone(tz);
                    String time = df.format(date);
                    String zoneLabel = tz.getID() + " - " + tz.getDisplayName();
                    showTimezoneDialog(time, zoneLabel);
                }
            });
        } catch (Exception e) {
        }
        // Uses the same two-empty-string test as the splash screen; when either string is
        // non-empty, bannerView stays null and the lifecycle methods' null checks skip it.
        if (adSettings.getTransactionDetails().equals("") && adSettings.getLiveRoute().equals("")) {
            bannerView = findViewById(R.id.time_zone_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Assigned before startTime is stamped, and onBackPressed needs both; stamping last keeps
        // the setup above out of the measured time.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
    }

    /**
     * Shows the dialog and then fills its two text views, which come from the inflated layout held
     * in view; any exception while building or filling it is caught and ignored.
     */
    public void showTimezoneDialog(String time, String zoneLabel) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.timezone_dialog, null);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setCancelable(true);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            TextView dateTimeText = view.findViewById(R.id.updated_date_time);
            TextView timezoneText = view.findViewById(R.id.updated_timezone);
            dateTimeText.setText(time);
            timezoneText.setText(zoneLabel);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerView is null when the ad test failed in onCreate, which is why each lifecycle
        // method checks it first.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
