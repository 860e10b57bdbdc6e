/*
 * Starts navigation in BaiduNavActivity when its map-navigation button is tapped, logging a
 * statistics event first.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.util.LocationHelper;

class BaiduNavMapNavListener implements View.OnClickListener {
    final BaiduNavActivity activity;
    final Context context;

    BaiduNavMapNavListener(BaiduNavActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "地图导航", "地图导航", 1);
        // The route runs from LocationHelper's current coordinates to the activity's geoLocation
        // field, which must already be set.
        activity.startNavigation(
                LocationHelper.getInstance().getCoordinates(), activity.geoLocation);
    }
}
