// Stand-in for the Places SDK's search screen: finds places with android.location.Geocoder and returns the one picked.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    private final List<Address> found = new ArrayList<>();
    private ArrayAdapter<String> names;
    private EditText query;
    public Geocoder geocoder; // public so tests can feed it results

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        geocoder = new Geocoder(this);
        query = new EditText(this);
        query.setHint("Search");
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(v -> search());
        ListView list = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> pick(found.get(position)));
        root.addView(query);
        root.addView(search);
        root.addView(list);
        setContentView(root);
    }

    /**
     * This runs only on the button press, whereas the Places SDK screen offers predictions as the
     * user types.
     */
    private void search() {
        geocoder.getFromLocationName(query.getText().toString(), 10, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> result) {
                runOnUiThread(() -> show(result));
            }

            // Result code 2 is the error result; the status carries the message.
            @Override
            public void onError(String message) {
                runOnUiThread(() -> {
                    setResult(2, new Intent().putExtra("status", message));
                    finish();
                });
            }
        });
    }

    private void show(List<Address> result) {
        found.clear();
        names.clear();
        for (Address a : result) {
            if (a.hasLatitude() && a.hasLongitude()) {
                found.add(a);
                names.add(name(a));
            }
        }
    }

    /**
     * The returned name is the first address line, then the feature name, then the query text,
     * unlike the Places SDK, which returns the place's own name.
     */
    private String name(Address a) {
        if (a.getMaxAddressLineIndex() >= 0) return a.getAddressLine(0);
        return a.getFeatureName() != null ? a.getFeatureName() : query.getText().toString();
    }

    private void pick(Address a) {
        setResult(RESULT_OK, new Intent().putExtra("name", name(a))
                .putExtra("lat", a.getLatitude()).putExtra("lng", a.getLongitude()));
        finish();
    }
}
