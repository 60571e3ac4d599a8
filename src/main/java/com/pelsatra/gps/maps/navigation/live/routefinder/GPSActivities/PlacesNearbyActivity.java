/*
 * Builds a scrolling list of nearby-place categories, three icon-and-label pairs per row, and
 * hands it to PlaceAdapter with a Location that may be null. When both values read from
 * PreferenceStore are empty strings, a marker row is inserted after every two category rows,
 * giving 48 rows instead of 32. Location permission is checked first. If neither fine nor coarse
 * location is held, permission is requested and the adapter gets null. Otherwise the fused
 * provider's last known location is requested through LastLocationCallback. A start time taken at
 * the end of onCreate is turned into seconds on screen and logged to Firebase Analytics when back
 * is pressed.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.AdHelper;
import app.adapter.PlaceAdapter;
import app.adapter.PreferenceStore;
import app.model.PlaceItem;

import app.gps.maps.navigation.live.route.finder.listeners.LastLocationCallback;
import app.gps.maps.navigation.live.route.finder.listeners.PlacesNearbyCloseListener;

import java.util.ArrayList;

public class PlacesNearbyActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    /**
     * Rows in display order; every entry carries three drawable-and-label pairs, and when marker
     * rows are added they take positions 2, 5, 8 and so on.
     */
    public ArrayList<PlaceItem> placeCategories;
    public Toolbar toolbar;
    /**
     * Queried twice per marker check in onCreate; both of its values must be empty strings for a
     * marker row to be added.
     */
    public PreferenceStore adConfig;

    /**
     * Set at the very end of onCreate, so the span logged in onBackPressed starts after the list,
     * adapter and toolbar are set up.
     */
    public long startTime = 0L;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Used as the Bundle key for the elapsed time; the event name itself is always
     * "moduleStartAt".
     */
    public String screenKey = "BaseActivity";
    @Override
    public void onBackPressed()
    {
        long endTime = System.currentTimeMillis();

        // The millisecond difference is divided as a double, so 12,345 ms becomes 12.345 and is
        // stored as the string "12.345".
        double timeInSeconds = (double) (endTime - startTime) / 1000;

        Bundle bundle = new Bundle();
        bundle.putString(screenKey, String.valueOf(timeInSeconds));
        // firebaseAnalytics is only assigned in onCreate, so this depends on onCreate having
        // completed; the event is logged before super handles the back press and finishes the
        // activity.
        firebaseAnalytics.logEvent("moduleStartAt", bundle);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would return null
        // without it.
        setContentView(R.layout.near_by_places_activity);

        recyclerView = findViewById(R.id.rv_places);
        toolbar = findViewById(R.id.TooolbarPlaces);
        RelativeLayout colourLay = findViewById(R.id.colourLay);
        adConfig = new PreferenceStore(PlacesNearbyActivity.this);
        AdHelper.initializeAds(this, PlacesNearbyActivity.this);
        placeCategories = new ArrayList<>();
        // An exception thrown while filling stops the list at that point; rows added so far are
        // kept, and the empty catch lets onCreate carry on to show them.
        try {
            // Each PlaceItem takes three drawable-and-label pairs in order; icons and labels are
            // passed independently, so a label does not have to match its drawable's name.
            placeCategories.add(new PlaceItem(R.drawable.imgae_accountant, "Accounting", R.drawable.image_airport, "Airport", R.drawable.image_amusementpark, "Amusement Park"));

            placeCategories.add(new PlaceItem(R.drawable.image_aquarium, "Aquarium", R.drawable.image_artgallery, "Art Gallery", R.drawable.image_atm, "Atm"));

            // The check is repeated before each marker row. When both PreferenceStore values are
            // empty strings, it adds a row holding 567 and "admob" in all three slots after every
            // two category rows. The first such row lands at index 2, the next at 5, then 8.
            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }


            placeCategories.add(new PlaceItem(R.drawable.image_bakery, "Bakery", R.drawable.image_bank, "Bank", R.drawable.image_bar, "Bar"));
            placeCategories.add(new PlaceItem(R.drawable.image_beauty_salon, "Beauty Salon", R.drawable.image_bicycle, "Bicycle Store", R.drawable.image_bookstore, "Book Store"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_bowlingalley, "Bowling Alley", R.drawable.image_bus_station, "Bus Stop", R.drawable.image_cafe, "Cafe"));
            placeCategories.add(new PlaceItem(R.drawable.image_car_dealer, "Car Dealer", R.drawable.image_car_rental, "Car Rental", R.drawable.image_car_repair, "Car Repair"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_car_wash, "Car Wash", R.drawable.image_casino, "Casino", R.drawable.image_cemetery, "Cemetery"));
            placeCategories.add(new PlaceItem(R.drawable.image_church, "Church", R.drawable.image_city_hall, "City Hall", R.drawable.image_clothing_store, "Clothing Store"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_convenience_store, "Convenience Store", R.drawable.image_courthouse, "Court", R.drawable.image_dentist, "Dentist"));
            placeCategories.add(new PlaceItem(R.drawable.image_department_store, "Department Store", R.drawable.image_doctor, "Doctor", R.drawable.image_electronics_store, "Electrician"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_electronics_store, "Electronics Store", R.drawable.image_embassy, "Embassy", R.drawable.image_real_estate_agency, "Establishment"));
            placeCategories.add(new PlaceItem(R.drawable.image_finance, "Finance", R.drawable.image_fire_station, "Fire Station", R.drawable.image_florist, "Florist"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_food, "Food", R.drawable.image_funeral_home, "Funeral Home", R.drawable.image_furniture_store, "Furniture Store"));
            placeCategories.add(new PlaceItem(R.drawable.image_gas_station, "Gas Station", R.drawable.image_general_contractor, "General Contractor", R.drawable.image_gym, "Gym"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_hair_care, "Hair Care", R.drawable.image_hardware_store, "Hardware Store", R.drawable.image_health, "Health"));
            placeCategories.add(new PlaceItem(R.drawable.image_hindu_temple, "Temple", R.drawable.image_pet_store, "Home Goods Store", R.drawable.image_hospital, "Hospital"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_insurance_agency, "Insurance Agency", R.drawable.image_gas_station, "Gas Station", R.drawable.image_laundry, "Laundry"));
            placeCategories.add(new PlaceItem(R.drawable.image_lawyer, "Lawyer", R.drawable.image_library, "Library", R.drawable.image_liquor_store, "Liquor Store"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_local_government_office, "Local Government Office", R.drawable.image_locksmith, "Locksmith", R.drawable.image_insurance_agency, "Insurance Agency"));
            placeCategories.add(new PlaceItem(R.drawable.image_meal_delivery, "Meal Delivery", R.drawable.image_meal_takeaway, "Meal Takeaway", R.drawable.image_mosque, "Mosque"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_movie_rental, "Movie Rental", R.drawable.image_movie_theater, "Movie Theater", R.drawable.image_moving_company, "Moving Company"));
            placeCategories.add(new PlaceItem(R.drawable.image_meal_delivery, "Meal Delivery", R.drawable.image_night_club, "Night Club", R.drawable.image_painter, "Painter"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_park, "Park", R.drawable.image_parking, "Parking", R.drawable.image_pet_store, "Pet Store"));
            placeCategories.add(new PlaceItem(R.drawable.image_pharmacy, "Pharmacy", R.drawable.image_physiotherapist, "Physiotherapist", R.drawable.image_place_of_worship, "Place Worship"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_plumber, "Plumber", R.drawable.image_police, "Police", R.drawable.image_post_office, "Post Office"));
            placeCategories.add(new PlaceItem(R.drawable.image_real_estate_agency, "Real Estate Agency", R.drawable.image_restaurant, "Restaurant", R.drawable.image_contractor_roofing, "Roofing Contractor"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_rv_park, "Park", R.drawable.image_school, "School", R.drawable.image_shoe_store, "Shoe Store"));
            placeCategories.add(new PlaceItem(R.drawable.image_shopping_mall, "Shopping Mall", R.drawable.image_spa, "Spa", R.drawable.image_stadium, "Stadium"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_storage, "Storage", R.drawable.image_shoe_store, "Store", R.drawable.image_subway_station, "Subway Station"));
            placeCategories.add(new PlaceItem(R.drawable.image_department_store, "Super Market", R.drawable.image_synagogue, "Synagogue", R.drawable.image_taxi_stand, "Taxi Stand"));

            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }

            placeCategories.add(new PlaceItem(R.drawable.image_bus_station, "Train Station", R.drawable.image_transit_station, "Transit Station", R.drawable.image_travel_agency, "Travel Agency"));
            placeCategories.add(new PlaceItem(R.drawable.image_university, "University", R.drawable.image_veterinary_care, "Veterinary Care", R.drawable.image_zoo, "Zoo"));

            // This marker closes the list, so with markers on, the last of the 48 rows, index 47,
            // is a marker row rather than a category row.
            if (adConfig.getTransactionDetails().equals("") && adConfig.getLiveRoute().equals("")) {
                placeCategories.add(new PlaceItem(567, "admob", 567, "admob", 567, "admob"));
            }
        }catch (Exception exception){

        }
        // false keeps the first row at the top.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The layout manager is attached before the adapter is set further down.
        recyclerView.setLayoutManager(layoutManager);
        // Filled by the callback once the last known location is delivered
        Location[] locations = new Location[1];
        // Obtained before the permission check, though only the granted branch uses it.
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        Location location;
        // This branch runs only when neither fine nor coarse location is granted, and either one
        // alone leads to the else branch.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23 (M). Below that, nothing is
            // requested here and location simply stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1; the answer arrives in onRequestPermissionsResult, which does not
                // compare the code.
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"}, 1);
            }
            // Without permission the adapter is built with a null location.
            location = null;
        } else {
            // Passing the activity scopes the listener to it, so Play Services removes the
            // listener when the activity stops.
            locationClient.getLastLocation().addOnSuccessListener(this, new LastLocationCallback(this, locations));
            location = locations[0];
        }
        // The adapter gets the list built above, ad rows included; LastLocationCallback hands it
        // the location when it arrives.
        recyclerView.setAdapter(new PlaceAdapter(PlacesNearbyActivity.this, placeCategories, location));
        // The toolbar gets the primary colour and the back icon before it becomes the support
        // action bar.
        int primaryColor = getResources().getColor(R.color.colorPrimary);
        toolbar.setBackgroundColor(primaryColor);
        toolbar.setNavigationIcon(R.drawable.back_image);


        setSupportActionBar(toolbar);
        // Set after setSupportActionBar because the action bar wrapper installs its own navigation
        // click listener on the toolbar, which would replace one set earlier.
        toolbar.setNavigationOnClickListener(new PlacesNearbyCloseListener(PlacesNearbyActivity.this));

        // Assigned here rather than at the top of onCreate; onBackPressed is the only reader.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        startTime = System.currentTimeMillis();

    }

    /** Location granted in the request asked for in onCreate: LastLocationCallback hands the location to the list. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is fine location given the order requested
        // in onCreate. An empty result array, as Android delivers when the request is interrupted,
        // skips the fetch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new LastLocationCallback(this, new Location[1]));
    }
}
