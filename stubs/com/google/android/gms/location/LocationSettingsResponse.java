// Stand-in for the Play services location settings response (a passed check).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
