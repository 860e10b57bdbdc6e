// Stand-in for the Baidu map SDK (a map renderer). It accepts the map's type, zoom and centre,
// shows each marker as its image (tagged with its point) and the info window's view inside the
// MapView, so that they can be seen and tapped. No map is drawn.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;


public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
        ImageView marker = new ImageView(mapView.getContext());
        marker.setImageResource(options.icon.resourceId);
        marker.setTag(options.position);
        mapView.addView(marker, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = window.view;
        infoWindowView.setTag(window.position);
        mapView.addView(infoWindowView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }
}
