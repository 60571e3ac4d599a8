// Stand-in for the Maps SDK's map: keeps markers, map type, camera and layer flags; draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera;
    private boolean traffic;
    private boolean buildings = true;
    private boolean myLocation;
    private OnMyLocationButtonClickListener myLocationListener;

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * This only stores the flag; the Maps SDK throws SecurityException when location permission is
     * not granted.
     */
    public void setMyLocationEnabled(boolean on) {
        myLocation = on;
    }

    public void setBuildingsEnabled(boolean on) {
        buildings = on;
    }

    public void setTrafficEnabled(boolean on) {
        traffic = on;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationListener = listener;
    }

    /**
     * The Maps SDK's GoogleMap has no such getter; this returns the live list of added markers.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public int getMapType() {
        return mapType;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }
}
