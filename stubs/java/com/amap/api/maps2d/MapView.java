// Plain stand-in for the AMap 2D map SDK (com.amap.api:map2d is served, but its MapView cannot run
// under Robolectric: it fails to open its assets, calls its tile and auth servers, and its
// location overlay throws). A map is a renderer: this keeps what the app sets on it, nothing drawn.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map's view; its life-cycle calls do nothing, getMap() is the one map it shows. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
