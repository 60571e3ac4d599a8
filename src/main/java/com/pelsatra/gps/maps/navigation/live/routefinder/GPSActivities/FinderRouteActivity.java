/*
 * A route picker: the user sets a start point (Places autocomplete or the device's last known
 * location) and an end point (autocomplete only), and each point's coordinates are displayed. Each
 * point is also reverse-geocoded into an address by AddressService. Autocomplete picks come back
 * through onActivityResult under request codes 21 (start) and 22 (end). Addresses return
 * asynchronously through StartResultReceiver or EndResultReceiver, which fill the matching address
 * text and clear the shared isGeocoding flag. With both points set, Find Route opens Google Maps
 * driving directions. Save Route inserts both points and both address texts into the FavLocation
 * table, which onCreate opens and onDestroy closes.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPServices.AddressService;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;
import app.adapter.AdHelper;
import app.database.FavoriteDatabase;
import app.gps.maps.navigation.live.route.finder.listeners.FinderAdListener;

import java.util.Arrays;
import java.util.List;

public class FinderRouteActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView startLatitudeText,startLongitudeText,endLatitudeText,endLongitudeText;
    public TextView startAddressText, endAddressText;
    public Button findRouteButton, saveRouteButton;
    public FavoriteDatabase dbHelper;
    public FusedLocationProviderClient locationClient;
    public AdView routeAdView;
    /**
     * Single in-flight guard: while true, requestAddress drops new requests, so picking a second
     * point before the first address returns leaves that second address text unfilled. Either
     * receiver resets it.
     */
    public boolean isGeocoding = false;
    /**
     * Null until a point is chosen; Find Route and Save Route both refuse to proceed while either
     * one is null.
     */
    public LatLng startPoint = null;
    public LatLng endPoint   = null;
    /**
     * Matched in onRequestPermissionsResult to retry requestLocation after the user answers the
     * prompt.
     */
    private final static int GET_CURRENT_LOCATION_PERMISSION_CODE = 1;
    public FirebaseAnalytics analytics;
    public long startTimeMillis = 0L;
    public String tag = "BaseActivity";

    /**
     * Created once in onCreate with Handlers bound to the main thread, so their results update
     * views on the UI thread.
     */
    public StartResultReceiver startReceiver;
    public EndResultReceiver endReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finder_route);
        dbHelper = new FavoriteDatabase(this);
        // If a writable database cannot be opened, a readable one is used instead; an insert on it
        // then returns -1, and saving shows the failure toast.
        try {
            FavoriteDatabase.database = dbHelper.openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            FavoriteDatabase.database = dbHelper.openHelper.getReadableDatabase();
        }
        AdHelper.initializeAds(this, this);
        locationClient = new FusedLocationProviderClient(this);

        startReceiver = new StartResultReceiver(new Handler());
        endReceiver = new EndResultReceiver(new Handler());

        findRouteButton = findViewById(R.id.FindRoute);
        findRouteButton.setOnClickListener(this);
        saveRouteButton = findViewById(R.id.Save_Route);
        RelativeLayout firstLayout = findViewById(R.id.layoutOne);
        RelativeLayout secondLayout = findViewById(R.id.layoutSecond);
        saveRouteButton.setOnClickListener(this);
        startLatitudeText = findViewById(R.id.start_latitude);
        startLongitudeText = findViewById(R.id.start_longitude);
        endLatitudeText = findViewById(R.id.end_latitude);
        endLongitudeText = findViewById(R.id.end_longitude);
        startAddressText = findViewById(R.id.start_address);
        endAddressText = findViewById(R.id.end_address );

        ImageView currentLocationButton = findViewById(R.id.location_finder);
        currentLocationButton.setOnClickListener(this);

        LinearLayout startPointLayout = findViewById(R.id.first_point);
        startPointLayout.setOnClickListener(this);

        LinearLayout endPointLayout= findViewById(R.id.last_point);
        endPointLayout.setOnClickListener(this);
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Missing keys read as "", so the banner loads only when neither value has been stored or
        // both are empty.
        if ((sharedPref.getString("gpsmapstransactiondetailsoffline", "").equals(""))&&
                (sharedPref.getString("gpsmapliveroutenavigation", "").equals(""))){
            routeAdView = findViewById(R.id.routeAdd);
            routeAdView.loadAd(new AdRequest.Builder().build());
            routeAdView.setAdListener(new FinderAdListener(this));
        }

        Toolbar toolbar = findViewById(R.id.route_toolbar);
        toolbar.setTitle("Route Finder");
        toolbar.setNavigationIcon(R.drawable.back_image);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        analytics = FirebaseAnalytics.getInstance(this);
        // Start of the time span that the back-press handler reports in seconds.
        startTimeMillis  = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Location location;

        // A result other than RESULT_OK, such as a cancelled search, leaves the stored point and
        // texts unchanged.
        switch (requestCode) {
            case 21:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // LAT_LNG is among the requested place fields, so the chosen place carries
                        // coordinates.
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        startPoint = place.getLatLng();
                        location = new Location("Start Location");
                        location.setLatitude(startPoint.latitude);
                        location.setLongitude(startPoint.longitude);
                        // The address request is asynchronous, so the coordinate texts below
                        // appear first and the address text fills in later through
                        // StartResultReceiver.
                        requestAddress(location, true);
                        // For example, latitude 12.5 is displayed as "Latitude = 12.5".
                        startLatitudeText.setText(String.format("Latitude = %s", String.valueOf(startPoint.latitude)));
                        startLongitudeText.setText(String.valueOf(String.format("Longitude = %s", startPoint.longitude)));
                    }
                }
                break;
            case 22:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        endPoint = place.getLatLng();
                        location = new Location("End Location");
                        location.setLatitude(endPoint.latitude);
                        location.setLongitude(endPoint.longitude);
                        // false routes the geocoding result to endReceiver, which writes
                        // endAddressText.
                        requestAddress(location, false);
                        endLatitudeText.setText(String.format("Latitude = %s", String.valueOf(endPoint.latitude)));
                        endLongitudeText.setText(String.valueOf(String.format("Longitude = %s", endPoint.longitude)));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (routeAdView != null) {
            routeAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (routeAdView != null) {
            routeAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // database is a static field on FavoriteDatabase, so this closes the connection that
        // onCreate stored there.
        if (dbHelper != null && dbHelper.database.isOpen()){
            dbHelper.database.close();
        }
        if (routeAdView != null) {
            routeAdView.destroy();
        }

    }

    public class StartResultReceiver extends ResultReceiver {
        public StartResultReceiver(Handler handler) {
            super(handler);
        }
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                // Cleared first so that even an empty or failed result lets the next address
                // request through.
                isGeocoding = false;
                // nothing to show without result data
                if (resultData == null) {
                    return;
                }
                // get address data from intent service
                String addressData = resultData.getString("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_KEY");
                if (addressData == null) {
                    addressData = "";
                }
                // Only result code 0 updates the text; any other code leaves the previous address
                // in place.
                if (resultCode == 0) {
                    startAddressText.setText(addressData);
                }
            } catch (Exception ignored) {
            }
        }
    }
    public class EndResultReceiver extends ResultReceiver {
        public EndResultReceiver(Handler handler) {
            super(handler);
        }
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                isGeocoding = false;
                // nothing to show without result data
                if (resultData == null) {
                    return;
                }
                // get address data from intent service
                String addressData = resultData.getString("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_KEY");
                if (addressData == null) {
                    addressData = "";
                }
                if (resultCode == 0) {
                    endAddressText.setText(addressData);
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Reverse geocoding by utilizing intent service
    public final void requestAddress(Location location, boolean start) {
        // Without a geocoder no address ever arrives, so the address texts stay empty and Save
        // Route stays blocked.
        if (!Geocoder.isPresent()) {
            Toast.makeText(this,  R.string.no_geocoder, Toast.LENGTH_LONG).show();
            return;
        }

        if (!isGeocoding) {
            isGeocoding = true;
            final Intent intent = new Intent(this, AddressService.class);
            // The receiver object goes along as an extra so the service can send its result back
            // to this activity.
            intent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.RECEIVER", start ? startReceiver : endReceiver);
            intent.putExtra("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_EXTRA_LOCATION",  location);
            startService(intent);
        }
    }
    @Override
    public void onClick(View v) {
        // Handles taps on the start and end rows, the current-location icon, and the Find Route
        // and Save Route buttons.
        switch (v.getId()) {
            case R.id.first_point:
                // The start point can come either from a place search (result code 21) or from the
                // device's last known location.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("Route Finder!");
                builder.setMessage("Select search type.");
                builder.setPositiveButton("Search Location", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                                Place.Field.LAT_LNG);
                        Intent intent = new Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.OVERLAY, fieldList)
                                .build(FinderRouteActivity.this);
                        startActivityForResult(intent, 21);
                    }
                });
                builder.setNegativeButton("Current Location", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        requestLocation();
                    }
                });
                builder.create();
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.location_finder:
                requestLocation();
                break;
            case R.id.last_point:

                // The end point can only be picked by place search, and it returns under request
                // code 22.
                List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fieldList)
                        .build(FinderRouteActivity.this);
                startActivityForResult(intent, 22);
                break;
            case R.id.FindRoute:
                if (startPoint == null) {
                    AdHelper.showDialog(this, this, getString(R.string.start_points_select), getString(R.string.first_location_select));
                }
                else if (endPoint == null) {
                    AdHelper.showDialog(this, this, getString(R.string.end_points), getString(R.string.select_end_location));
                }
                else  {

                    // Builds a directions URL from raw coordinates, e.g. start 1.0,2.0 and end
                    // 3.0,4.0 give saddr=1.0,2.0&daddr=3.0,4.0 with driving mode.
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr="+startPoint.latitude+","+startPoint.longitude+"&daddr="+endPoint.latitude+","+endPoint.longitude+"&travelmode="+"driving");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricts the intent to the Google Maps app; if that app is absent, nothing
                    // resolves and the tap does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }

                }
                break;
            case R.id.Save_Route:
                if (startPoint == null) {
                    AdHelper.showDialog(this, this, getString(R.string.start_points_select), getString(R.string.first_location_select));
                }
                else if (endPoint == null) {
                    AdHelper.showDialog(this, this, getString(R.string.end_points), getString(R.string.select_end_location));
                }
                else  {

                    // Both geocoded addresses must already be present; if either is still empty,
                    // the tap silently saves nothing.
                    if(!startAddressText.getText().toString().equals("") && !endAddressText.getText().toString().equals("")) {
                        if (dbHelper != null && dbHelper.database.isOpen()) {
                            ContentValues values = new ContentValues();
                            values.put("`source_latitude`", startPoint.latitude);
                            values.put("`source_longitude`", startPoint.longitude);
                            values.put("`destination_lat`", endPoint.latitude);
                            values.put("`destination_lan`", endPoint.longitude);
                            values.put("`start_address`", startAddressText.getText().toString());
                            values.put("`end_address`", endAddressText.getText().toString());
                            // insert returns the new row id, or -1 on failure, and that value
                            // picks which toast appears.
                            long id = dbHelper.database.insert("FavLocation", null, values);
                            if(id!=-1)
                            {
                                Toast.makeText(this,getString(R.string.saved_route_success), Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(this, getString(R.string.no_route_save), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    public final void requestLocation() {
        // Proceeds to read the location if either the fine or the coarse permission is granted; a
        // request is made only when both are missing.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            // Below Android M no runtime request is made here, so the tap ends without a location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissions, GET_CURRENT_LOCATION_PERMISSION_CODE);
            }

        } else {
            // getLastLocation can yield null when no recent fix is cached, and that case shows the
            // failure dialog.
            Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        // The current location becomes the start point, exactly as a place search
                        // would set it.
                        startPoint = new LatLng(location.getLatitude(), location.getLongitude());
                        requestAddress(location, true);
                        startLatitudeText.setText(String.format("Latitude = %s", String.valueOf(startPoint.latitude)));
                        startLongitudeText.setText(String.valueOf(String.format("Longitude = %s", startPoint.longitude)));

                    } else {
                        AdHelper.showDialog(FinderRouteActivity.this, FinderRouteActivity.this, getString(R.string.locations), getString(R.string.load_location_failed));
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Same elapsed-seconds analytics event as in ExitActivity, logged before the default back
        // behaviour finishes this screen.
        String time = String.valueOf(((System.currentTimeMillis() - this.startTimeMillis)/1000.0d));
        Bundle params = new Bundle();
        params.putString(this.tag, time);
        analytics.logEvent("moduleStartAt", params);
        super.onBackPressed();
    }

    /** Location granted in the request that Current Location asked for: the start point is read now. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, which is the fine-location permission in the array sent
        // by requestLocation, so granting only coarse access does not retry here.
        if (requestCode == GET_CURRENT_LOCATION_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            requestLocation();
    }
}
