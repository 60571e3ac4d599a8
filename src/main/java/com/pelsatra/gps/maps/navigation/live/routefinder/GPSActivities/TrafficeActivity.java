/*
 * Shows a Google map centred on the device's last known location in one of two modes, chosen by
 * the boolean extra "istraffic_or_earth". Traffic mode is the default when the activity has no
 * extras; it turns on the traffic layer and uses a normal map at zoom 15. The other mode hides the
 * bottom bar and header, titles the toolbar "Earth Map" and uses a hybrid map at zoom 10. onCreate
 * wires the views and asks for the map asynchronously, and location drawing runs from both
 * onCreate and onMapReady but only takes effect once googleMap is set. The bottom buttons switch
 * the map type, the search menu places a marker at a Places autocomplete result, and back logs the
 * time spent, may show an AdMob interstitial, then returns to MainActivity.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import app.gps.maps.navigation.live.route.finder.listeners.TrafficCurrentNavigationListener;
import app.adapter.AdHelper;
import app.adapter.PreferenceStore;

import java.util.Arrays;
import java.util.List;

public class TrafficeActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Used as the parameter key for the elapsed-time value that onBackPressed logs to analytics.
     */
    public String TAG = "BaseActivity";
    /**
     * Null until onMapReady runs, and every map operation below checks it first, so actions taken
     * before the map is ready are silently skipped.
     */
    public GoogleMap googleMap;
    public FusedLocationProviderClient locationClient;
    /**
     * Set by the last-location callback even when the map is not ready yet.
     */
    public Location lastLocation;
    /**
     * Title of the single marker; the location button resets it to "My Location" and a successful
     * search replaces it with the place name.
     */
    public String locationName = "My Location";
    /**
     * Stays true when the activity starts with no extras at all.
     */
    public boolean isTrafficMode = true;
    public LinearLayout terrainLayout, hybridLayout, mapLayout;
    public ImageView terrainImage, hybridImage, mapImage;
    public LinearLayout headerLayout;
    /**
     * Null while nothing is loaded, after a failed load, and once an ad has been shown, so a
     * non-null value means an ad is ready to show.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_VALUE = 0;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Wall-clock milliseconds taken at the end of onCreate; onBackPressed subtracts it from the
     * current time to report seconds spent.
     */
    public long startTime = 0;
    public PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_activity);
        Toolbar toolbar = findViewById(R.id.traffic_toolbar);
        terrainLayout = findViewById(R.id.ll_terrain);
        hybridLayout = findViewById(R.id.ll_hybrid);
        mapLayout = findViewById(R.id.ll_map);
        terrainImage = findViewById(R.id.imgterrian);
        hybridImage = findViewById(R.id.imghybrid);
        mapImage = findViewById(R.id.imgmap);
        headerLayout = findViewById(R.id.ll_header);

       preferenceStore = new PreferenceStore(this);
        // Preloads an interstitial when either of the two stored preference values is empty.
        if (preferenceStore.getTransactionDetails().equalsIgnoreCase("") || preferenceStore.getLiveRoute().equalsIgnoreCase("")) {
            loadInterstitialAd();
        }

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // getBoolean returns false when extras exist but lack this key, so that case falls
            // into the earth layout.
            isTrafficMode = bundle.getBoolean("istraffic_or_earth");
            if (!isTrafficMode) {
                LinearLayout trafficBottom = findViewById(R.id.Traffic_Bottom);
                trafficBottom.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                toolbar.setTitle("Earth Map");
            }
        }

        // Each map-type button sets its type and swaps the three icons so only its own shows the
        // selected drawable; clicks before the map is ready change nothing.
        terrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    // map type: terrain
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    terrainImage.setImageResource(R.drawable.ic_terrain_selected);
                    hybridImage.setImageResource(R.drawable.ic_hybrid_normal);
                    mapImage.setImageResource(R.drawable.ic_map_normal);
                }
            }
        });

        hybridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    // map type: hybrid
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    terrainImage.setImageResource(R.drawable.ic_terrain_normal);
                    hybridImage.setImageResource(R.drawable.ic_hybrid_selected);
                    mapImage.setImageResource(R.drawable.ic_map_normal);
                }
            }
        });

        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (googleMap != null) {
                    // map type: satellite
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    terrainImage.setImageResource(R.drawable.ic_terrain_normal);
                    hybridImage.setImageResource(R.drawable.ic_hybrid_normal);
                    mapImage.setImageResource(R.drawable.ic_map_selected);
                }
            }
        });



        AdHelper.initializeAds(this, getApplicationContext());

        int appToolbarBackColor = getResources().getColor(R.color.colorPrimary);
        // Same toolbar view as the one found above; setSupportActionBar makes it the action bar,
        // which is where onCreateOptionsMenu's search item appears.
        Toolbar trafficToolbar = findViewById(R.id.traffic_toolbar);
        trafficToolbar.setBackgroundColor(appToolbarBackColor);
        trafficToolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(trafficToolbar);

        trafficToolbar.setNavigationOnClickListener(new TrafficCurrentNavigationListener(this));
        locationClient = new FusedLocationProviderClient(this);
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.Map_of_Earth);
        // getMapAsync calls onMapReady on this activity later; if the fragment is missing,
        // googleMap stays null and all map actions are skipped.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
        // Runs before the map exists, so it can only request permission or fetch the location; the
        // marker is drawn when onMapReady repeats the call.
        moveToCurrentLocation();

        SharedPreferences preferences = getSharedPreferences(getResources().getString(R.string.app_name),MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        if(preferences.getString("gpsmapstransactiondetailsoffline","").equals(""))
        {
            preferences.getString("gpsmapliveroutenavigation","").equals("");
        }
        // Analytics
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);
        // when activity started
        startTime=System.currentTimeMillis();
    }

    /**
     * Loading is asynchronous: interstitialAd is filled in onAdLoaded or cleared on failure, so a
     * back press before loading finishes takes the no-ad path.
     */
    public final void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.AdmobIntersterial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // Proceeds if either fine or coarse location is granted; only when both are denied does it
        // request fine location with code 1 and return, leaving the location layer off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // Enabling the my-location layer needs a granted location permission, which is why it
        // comes after the check.
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                locationName = "My Location";
                moveToCurrentLocation();
                // Returning false lets the map also run its default behaviour of moving the camera
                // to the device location.
                return false;
            }
        });
        // The device location may have come before the map: draw it now.
        moveToCurrentLocation();
    }

    /** Location granted in a request asked for here: the map's location layer and marker follow. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and both request sites use code 1 with fine location
        // first, so grantResults[0] is the fine-location answer; if the map is not ready yet,
        // onMapReady runs later anyway.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null)
            onMapReady(googleMap);
    }

    public final void moveToCurrentLocation() {
        // A new client is created on every call, replacing the one made in onCreate.
        locationClient = new FusedLocationProviderClient(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Uses the same request code 1 as onMapReady, so a grant comes back through
            // onRequestPermissionsResult and redraws via onMapReady.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                Location location = (Location) result;
                // getLastLocation can deliver null when no recent fix exists; then nothing on the
                // map changes.
                if (location != null) {
                    lastLocation = location;
                    if (googleMap != null) {
                        // Clearing first keeps at most one marker on the map, but it also removes
                        // anything else drawn on it.
                        googleMap.clear();
                        LatLng currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(currentLatLng);
                        markerOptions.title(locationName);
                        googleMap.addMarker(markerOptions);
                        googleMap.setBuildingsEnabled(true);
                        // The mode picks map type and zoom, e.g. traffic gives a normal map at
                        // zoom 15 and earth gives hybrid at zoom 10; this replaces any map type
                        // picked earlier with the bottom buttons.
                        if(isTrafficMode) {
                            // traffic mode: switch on the map delegate flag
                            googleMap.setTrafficEnabled(true);
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                        }
                        else{
                            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 10));
                        }

                    }
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_traffic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.Search_place) {
            // Places is asked only for ID, name and coordinates; the result comes back to
            // onActivityResult under request code 564.
            List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fieldList).build(this);
            startActivityForResult(intent, 564);
        }
        // Returns true for every menu item, not only the search item.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 564) {
            // A cancelled search, a missing map or a place without coordinates leaves both the map
            // and locationName unchanged.
            if (resultCode == RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                if (googleMap != null) {
                    if (latLng != null) {
                        locationName = place.getName();
                        // Mirrors the location callback's marker and mode handling, so the
                        // searched place replaces the device marker, though buildings are not
                        // toggled here.
                        googleMap.clear();
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.title(locationName);
                        googleMap.addMarker(markerOptions);
                        if(isTrafficMode) {
                            // traffic mode: switch on the map delegate flag
                            googleMap.setTrafficEnabled(true);
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        }
                        else{
                            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                        }
                    }

                }
            }
        }
    }

 /**
  * Replaces the default back behaviour: super is never called, and every path ends by starting
  * MainActivity with istraffic_or_earth set to false and finishing.
  */
 @Override
 public void onBackPressed() {
        // Analytics

         Bundle bundle=new Bundle();
         // Elapsed seconds as a string; for example, 12500 ms after startTime gives "12.5", stored
         // under the key "BaseActivity".
         bundle.putString(TAG,String.valueOf((System.currentTimeMillis()-startTime)/1000.0));
         firebaseAnalytics.logEvent("moduleStartAt",bundle);
        // show the AdMob interstitial ad
     if (preferenceStore.getTransactionDetails().equals("") && preferenceStore.getLiveRoute().equals("")) {

         // The ad path is taken only when both stored values are empty and a loaded ad is
         // available.
         if (interstitialAd != null) {
             interstitialAd.show(TrafficeActivity.this);
             // While an ad is showing, going back to MainActivity happens inside onAdDismissedFullScreenContent()
             // instead of right away.
             interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                 @Override
                 public void onAdFailedToShowFullScreenContent(AdError adError) {
                     // A failed show is routed to the dismissal handler, so the user still leaves
                     // the screen.
                     interstitialAd = null;
                     onAdDismissedFullScreenContent();
                 }


                 @Override
                 public void onAdDismissedFullScreenContent() {
                     Intent intent = new Intent(TrafficeActivity.this, MainActivity.class);
                     intent.putExtra("istraffic_or_earth", false);
                     startActivity(intent);
                     finish();
                     loadInterstitialAd();

                 }

                 @Override
                 public void onAdShowedFullScreenContent() {

                     // Nulled once shown so the same ad object is not shown twice; the dismissal
                     // handler still runs later through the attached callback.
                     interstitialAd = null;
                 }
             });
             // Returning here stops the code below from navigating a second time while the ad is
             // up.
             return;
         }
     }

     // Reached when the ad conditions fail or no ad has loaded.
     Intent intent = new Intent(TrafficeActivity.this, MainActivity.class);
     intent.putExtra("istraffic_or_earth", false);
     startActivity(intent);
     finish();
     if (preferenceStore.getTransactionDetails().equals("") && preferenceStore.getLiveRoute().equals("")) {
         loadInterstitialAd();
     }
 }

    /**
     * These lifecycle overrides only forward to super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
