/*
 * Lists the saved locations read from the local location table and shows a placeholder layout when
 * there are none. onCreate opens the database, preferring a writable handle and falling back to
 * read-only, and turns each distinct row into a SavedLocation. It then hands that list and the
 * same open database to the adapter behind a vertical RecyclerView. A banner ad is requested only
 * when two stored preference strings are both empty, and it appears once loaded. The seconds spent
 * on the screen are logged on back press, the ad follows pause, resume and destroy, and onDestroy
 * closes the database.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.SavedLocationAdapter;
import app.database.LocationDatabase;
import app.model.SavedLocation;

import java.util.ArrayList;

public class GetSavedLocation extends AppCompatActivity {

    public LinearLayout noLocationLayout;
    public LocationDatabase database;
    public ArrayList<SavedLocation> savedLocations;
    public SavedLocationAdapter adapter;
    public AdView mAdView;
    public Toolbar toolbar;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Set at the very end of onCreate and read by onBackPressed to measure time on this screen; it
     * is 0 until then.
     */
    public long startTime = 0;
    public String tag="BaseActivity";


    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        // Elapsed time is sent as a decimal string in seconds keyed by tag, for example 12,500 ms
        // elapsed gives "12.5".
        params.putString(tag, String.valueOf((System.currentTimeMillis() - startTime) / 1000.0));
        firebaseAnalytics.logEvent("moduleStartAt", params);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_saved_location);
        noLocationLayout=findViewById(R.id.no_locationn_layout);
        database=new LocationDatabase(this);
        try {
            // If opening a writable handle throws SQLiteException, a read-only handle is used so
            // the list can still be shown.
            database.database = database.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            database.database = database.dbHelper.getReadableDatabase();
        }
        savedLocations=new ArrayList<>();
        ArrayList<SavedLocation> locations = null;
        Cursor cursor = null;
        try {
            // The first argument true makes the query distinct, and there is no selection,
            // ordering or limit, so all rows come back with exact duplicates merged.
            cursor = database.database.query(true, "location_table",
                    new String[]{"location_id", "latitude", "longitude", "address"}, null, null, null,
                    null, null, null);
            // On an empty table or a null cursor, locations stays null rather than becoming an
            // empty list.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                locations = new ArrayList<>();
                while (!cursor.isAfterLast()) {
                    // Column indexes are looked up by name for every row; latitude and longitude
                    // are read as strings.
                    locations.add(new SavedLocation(cursor.getInt(cursor.getColumnIndex("location_id")),
                            cursor.getString(cursor.getColumnIndex("latitude")),
                            cursor.getString(cursor.getColumnIndex("longitude")),
                            cursor.getString(cursor.getColumnIndex("address"))));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // a failed read keeps the rows read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // savedLocations now holds the rows read, or null when the table was empty or the query
        // threw before the first row was added.
        savedLocations=locations;
        // The placeholder is hidden only when at least one location was read; null and empty both
        // show it.
        if(savedLocations!=null && savedLocations.size()>0){
            noLocationLayout.setVisibility(View.GONE);
        }else{
            noLocationLayout.setVisibility(View.VISIBLE);
        }
        toolbar=findViewById(R.id.toolbar_location_saved);
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        RecyclerView recyclerView = findViewById(R.id.rv_location_route);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares this activity's open database object, which stays open until
        // onDestroy.
        adapter = new SavedLocationAdapter(GetSavedLocation.this, savedLocations,database);
        recyclerView.setAdapter(adapter);

        SharedPreferences preferences= getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        preferences.edit();
        String id=preferences.getString("gpsmapstransactiondetailsoffline","");
        String id2=preferences.getString("gpsmapliveroutenavigation","");



        // Both keys default to "" when absent, so the banner is requested only when neither string
        // is stored or both are empty.
        if(id.equals("") && id2.equals("")){
            mAdView=findViewById(R.id.banner_saved_location);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner becomes visible only in onAdLoaded.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdView stays null when the ad branch in onCreate was skipped, which is why each
        // lifecycle method checks it.
        if(mAdView!=null) {
            mAdView.destroy();
        }
        // Closes the handle opened in onCreate, whether it was writable or read-only.
        if(database!=null && database.database.isOpen()){
            database.database.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAdView!=null) {
            mAdView.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(mAdView!=null) {
            mAdView.resume();
        }
    }
}
