/*
 * Lists the routes saved in FavoriteDatabase in a vertical RecyclerView, shows an empty-state
 * layout when there are none, and deletes all of them after a Yes/No confirmation. The database
 * helper is opened in onCreate, passed to the RouteAdapter along with the route list, and closed
 * in onDestroy. A banner ad may be loaded depending on two preferences, and it is paused, resumed
 * and destroyed with the activity. Pressing back logs to analytics the seconds spent since
 * onCreate finished.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import app.adapter.RouteAdapter;
import app.database.FavoriteDatabase;
import app.gps.maps.navigation.live.route.finder.listeners.RouteSavedCloseListener;
import app.model.RouteLocation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class RouteSavedActivity extends AppCompatActivity {

    public LinearLayout noRoutesLayout;
    public FavoriteDatabase dbHelper;
    /**
     * Handed to the adapter at construction; the delete handler clears this same object in place
     * and calls notifyDataSetChanged rather than assigning a new list.
     */
    public ArrayList<RouteLocation> routes;
    public AdView adView;
    public RouteAdapter routeAdapter;
    public FirebaseAnalytics analytics;
    /**
     * Set at the very end of onCreate, so the time logged on back press starts once the screen has
     * been built.
     */
    public long startTime = 0;
    public String tagName="BaseActivity";
    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        // Dividing by 1000.0 gives fractional seconds, e.g. 12345 ms becomes "12.345"; tagName is
        // used as the bundle key.
        params.putString(tagName,String.valueOf((System.currentTimeMillis() - startTime)/1000.0));
        analytics.logEvent("moduleStartAt",params);
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_route);

        int color = getResources().getColor(R.color.colorPrimary);
        Toolbar toolbar = findViewById(R.id.toolbar_route_saved);
        toolbar.setTitle("Saved Routes");
        toolbar.setNavigationIcon(R.drawable.back_image);
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RouteSavedCloseListener(this));
        noRoutesLayout = findViewById(R.id.no_routes_layout);
        dbHelper = new FavoriteDatabase(this);
        // Opened before getAllRoutes reads from it; onDestroy closes it only while it is still
        // open.
        dbHelper.open();
        routes = new ArrayList<>();
        routes =  dbHelper.getAllRoutes();
        // A null result and an empty list both leave the empty-state layout visible.
        if (routes != null && routes.size() >0)
            noRoutesLayout.setVisibility(View.GONE);
        else
            noRoutesLayout.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.rv_saved_route);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // The adapter gets the same helper that this activity closes in onDestroy.
        routeAdapter  = new RouteAdapter(this,routes,dbHelper);
        recyclerView.setAdapter(routeAdapter);
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // The banner is shown only when neither preference key holds a value
        if (!prefs.getString("gpsmapstransactiondetailsoffline", "").equals("") || !prefs.getString("gpsmapliveroutenavigation", "").equals("")) {

        } else {

            // adView is assigned only in this branch, so it stays null when the banner is skipped,
            // which is why onPause, onResume and onDestroy check it.
            adView =  findViewById(R.id.banner_saved_route);
            AdRequest adRequest= new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner is made visible only once an ad has actually loaded.
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
        // analytics is created here, so onBackPressed depends on onCreate having run to this
        // point.
        analytics = FirebaseAnalytics.getInstance(this);
        startTime = System.currentTimeMillis();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        if(dbHelper != null){
            if(dbHelper.isOpen())
                dbHelper.close();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.route_saved_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any other item also falls through to return true and is reported as handled.
        if (id == R.id.clear_routes) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RouteSavedActivity.this);
            builder.setTitle("Delete");
            builder.setMessage("Do you want to delete?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Nothing is deleted if the helper or list is null, but the dialog is still
                    // dismissed.
                    if (dbHelper != null) {
                        if (routes != null) {
                            // Rows are removed from the database first, then the in-memory list is
                            // cleared and the empty state shown, and the adapter is notified last
                            // so the list redraws empty.
                            dbHelper.deleteAll();
                            routes.clear();
                            noRoutesLayout.setVisibility(View.VISIBLE);
                            routeAdapter.notifyDataSetChanged();
                        }
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create();
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
