package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.util.LocationHelper;

/**
 * Logs the map navigation event, then starts navigation from LocationHelper's coordinates to the
 * activity's geoLocation.
 */
class BaiduNavMapNavListener implements View.OnClickListener {
    final BaiduNavActivity activity;
    final Context context;

    BaiduNavMapNavListener(BaiduNavActivity activity1, Context context1) {
        activity = activity1;
        context = context1;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "地图导航", "地图导航", 1);
        activity.startNavigation(
                LocationHelper.getInstance().getCoordinates(), activity.geoLocation);
    }
}
