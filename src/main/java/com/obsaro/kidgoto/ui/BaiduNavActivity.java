/*
 * Shows a Baidu map with a start marker at the device's current location and an end marker at the
 * destination from the launching intent. Above the destination it shows an info window with the
 * address and a navigation button. onCreate reads the "address" and "geoLocation" extras, then
 * initMap draws both markers and calls showMarkerInfo. startNavigation hands the route to an
 * installed map app or to a web page. Coordinate arrays here hold longitude at index 0 and
 * latitude at index 1, and the MapView's lifecycle is forwarded from onPause, onResume and
 * onDestroy.
 */
package com.obsaro.kidgoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.util.LocationHelper;
import com.obsaro.kidgoto.util.MapUtils;

import org.apache.log4j.Logger;

public class BaiduNavActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Destination text from the "address" extra, shown in the info window.
     */
    private String address;
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private InfoWindow infoWindow = null;
    /**
     * Destination as {longitude, latitude} from the "geoLocation" extra; it must be set before
     * initMap reads it.
     */
    double [] geoLocation;
    private Logger logger;

    /**
     * Builds a horizontal row holding the address text and a fixed 180 by 90 pixel navigation
     * button, and shows it as the map's info window anchored at point.
     */
    private void showMarkerInfo(LatLng point) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.map_info_window);
        linearLayout.setPadding(20, 20, 20, 20);

        TextView textView = new TextView(this);
        textView.setText(address);
        textView.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 10;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);

        Button button = new Button(this);
        button.setBackgroundResource(R.mipmap.navigator);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(180, 90);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        button.setLayoutParams(buttonParams);
        // Clicks on the button go to BaiduNavMapNavListener, which is given this activity twice.
        BaiduNavMapNavListener listener = new BaiduNavMapNavListener(this, this);
        button.setOnClickListener(listener);

        linearLayout.addView(textView);
        linearLayout.addView(button);

        // The -110 value is the window's vertical offset from point, so the window is drawn off
        // the end marker rather than on it.
        infoWindow = new InfoWindow(linearLayout, point, -110);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Picks the route target in this order: the Baidu Map app, then the Amap app, then Baidu's web
     * direction page. Each URI wants latitude first, so index 1 is formatted before index 0; start
     * {116.4, 39.9} becomes origin=39.900000,116.400000. Any failure, such as a short array, a
     * malformed URI or no activity to handle the intent, is only logged.
     */
    void startNavigation(double [] startCoordinates, double [] endCoordinates) {
        try {
            String destinationUri;
            if (MapUtils.isPackageInstalled("com.baidu.BaiduMap",getApplicationContext())) {
                destinationUri = String.format("intent://map/direction?origin=%f,%f&destination=%f,%f&mode=driving&coord_type=gcj02&src=DemoApp#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end", startCoordinates[1], startCoordinates[0], endCoordinates[1], endCoordinates[0]);
                Log.d("GoTogether", "使用百度地图导航");
            } else if (MapUtils.isPackageInstalled("com.autonavi.minimap", getApplicationContext())) {
                destinationUri = String.format("androidamap://navi?sourceApplication=DemoApp&lat=%f&lon=%f&dev=0&style=2", endCoordinates[1], endCoordinates[0]);
                Log.d("GoTogether", "使用高德地图导航");
            } else {
                // The web URI also passes the city that LocationHelper reports as the region.
                destinationUri = String.format("http://api.map.baidu.com/direction?origin=%f,%f&destination=%f,%f&mode=driving&coord_type=gcj02&output=html&src=DemoApp&region=%s",
                        startCoordinates[1], startCoordinates[0], endCoordinates[1], endCoordinates[0], LocationHelper.getInstance().getCity());
                Log.d("GoTogether", "使用WEB版百度地图导航");
            }
            Log.d("GoTogether", destinationUri);
            Intent intent = Intent.parseUri(destinationUri, 0);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("GoTogether", e.toString());
        }
    }

    /**
     * Sets a normal map at zoom 15, then adds both markers and centres on the destination.
     * Everything after the zoom sits in one try block, so a failure shows the failed_to_locate
     * toast. If the current location fails, no marker is drawn; if only geoLocation fails, the
     * start marker stays.
     */
    private void initMap() {
        mapView = (MapView)findViewById(R.id.bdMapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(status);

        try {
            double[] myLocation = LocationHelper.getInstance().getCoordinates();
            // Both points pass through MapUtils.convertCoordinate before they go on the map.
            LatLng converterCoord = MapUtils.convertCoordinate(new LatLng(myLocation[1], myLocation[0]));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.start_marker);
            MarkerOptions startMarkerOptions = new MarkerOptions().position(converterCoord).icon(bitmapDescriptor);
            baiduMap.addOverlay(startMarkerOptions);

            converterCoord = MapUtils.convertCoordinate(new LatLng(geoLocation[1], geoLocation[0]));
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.end_marker);
            MarkerOptions endMarkerOptions = new MarkerOptions().position(converterCoord).icon(bitmapDescriptor);
            baiduMap.addOverlay(endMarkerOptions);

            // converterCoord now holds the destination, so the camera and the info window both go
            // there.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(converterCoord);
            baiduMap.animateMapStatus(mapStatusUpdate);

            showMarkerInfo(converterCoord);
        } catch (Exception e) {
            logger.error(e.toString());
            Toast.makeText(this, R.string.failed_to_locate, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_nav);
        // logger must be set before initMap, because its catch block uses it.
        logger = Logger.getLogger(BaiduNavActivity.class);
        Toolbar toolbar = (Toolbar)findViewById(R.id.common_second_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView textView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        textView.setText(R.string.map);

        View ibBack = toolbar.findViewById(R.id.go_back);
        BaiduNavBackListener baiduNavBackListener = new BaiduNavBackListener(this);
        ibBack.setOnClickListener(baiduNavBackListener);

        // Both extras are read before initMap, which needs them.
        address = getIntent().getStringExtra("address");
        geoLocation = getIntent().getDoubleArrayExtra("geoLocation");
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView gets its own lifecycle calls from each of these callbacks.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        StatService.onResume(this);
    }
}
