/*
 * Runs each request on the IntentService worker thread, one at a time. It reads the receiver and
 * location extras, asks the Geocoder for at most one address and replies through deliver. A
 * missing intent or receiver ends silently since there is nothing to reply to; every other failure
 * returns code 1 with a reason.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder.GPServices;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse-geocodes the location extra and sends the address to the receiver extra: code 0 with the
 * address lines joined by "\n", or code 1 with the reason, both under DATA_KEY.
 */
public class AddressService extends IntentService {
    public Geocoder geocoder;

    public AddressService() {
        super("AddressService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service with the device's locale, so address lines come in that language.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("com.pelsatra.gps.maps.navigation.live.routefinder.RECEIVER");
        if (receiver == null) {
            return;
        }
        Location location = intent.getParcelableExtra("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_EXTRA_LOCATION");
        if (location == null) {
            deliver(receiver, 1, "No location data provided");
            return;
        }
        List<Address> addresses;
        try {
            // A blocking lookup, which is why it runs on the worker thread; the 1 limits the
            // result to the best match.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            deliver(receiver, 1, "Service not available");
            return;
        } catch (IllegalArgumentException e) {
            deliver(receiver, 1, "Invalid latitude or longitude used");
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            deliver(receiver, 1, "No address found");
            return;
        }
        Address address = addresses.get(0);
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        deliver(receiver, 0, String.join("\n", lines));
    }

    public void deliver(ResultReceiver receiver, int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.pelsatra.gps.maps.navigation.live.routefinder.DATA_KEY", message);
        receiver.send(resultCode, bundle);
    }
}
