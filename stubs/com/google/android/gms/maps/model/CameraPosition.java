// Stand-in for the Maps SDK's camera position: target and zoom (tilt and bearing are not kept, nothing is drawn).
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
