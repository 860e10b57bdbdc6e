/*
 * Handles the main screen's city switch button by logging a statistics event and showing a tip
 * toast; the city itself is not changed.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;

class MainCitySwitchListener implements View.OnClickListener {
    final MainActivity activity;
    final Context context;

    MainCitySwitchListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "城市切换", "城市切换", 1);
        Toast.makeText(context, R.string.more_city_tip, Toast.LENGTH_SHORT).show();
    }
}
