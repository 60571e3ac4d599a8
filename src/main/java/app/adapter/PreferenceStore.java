/*
 * Persists two strings, transaction details and a live route, in a private SharedPreferences file
 * named after the app_name string.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsatra.gps.maps.navigation.live.routefinder.R;

public class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor is created here and reused by both setters.
        editor = prefs.edit();
    }

    public String getTransactionDetails() {
        // Returns an empty string until a value has been set.
        return prefs.getString("gpsmapstransactiondetailsoffline"
                , "");
    }

    public String getLiveRoute() {
        return prefs.getString("gpsmapliveroutenavigation"
                , "");
    }

    public void setTransactionDetails(String token) {
        // commit writes synchronously before returning.
        editor.putString("gpsmapstransactiondetailsoffline", token).commit();
    }

    public void setLiveRoute(String token) {
        editor.putString("gpsmapliveroutenavigation", token).commit();
    }

}
