// Plain stand-in for the AMap 2D map SDK (com.amap.api:map2d is served, but its MapView cannot run
// under Robolectric: it fails to open its assets, calls its tile and auth servers, and its
// location overlay throws). A map is a renderer: this keeps what the app sets on it, nothing drawn.
package com.amap.api.maps2d;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
