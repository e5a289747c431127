/* Stand-in for Baidu's map SDK, which no registry serves: the map view; keeps the lines drawn on it. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<List<LatLng>> overlays = new ArrayList<>();

    public void addOverlay(List<LatLng> polyline) {
        overlays.add(polyline);
    }

    public List<List<LatLng>> getOverlays() {
        return overlays;
    }
}
