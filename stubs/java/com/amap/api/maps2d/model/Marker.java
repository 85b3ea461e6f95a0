// Plain stand-in for the AMap 2D map SDK (com.amap.api:map2d is served, but its MapView cannot run
// under Robolectric: it fails to open its assets, calls its tile and auth servers, and its
// location overlay throws). A map is a renderer: this keeps what the app sets on it, nothing drawn.
package com.amap.api.maps2d.model;

/** A marker on the map, where its options put it. */
public class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
