/*
 * Opens RecommendCommonActivity with type 2 when the home page's near button is tapped, logging a
 * statistics event first.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class HomeNearItemsClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
    final Context context;

    HomeNearItemsClickListener(HomePageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "主页附近按钮", "主页附近按钮", 1);
        Intent intent = new Intent(fragment.getActivity(), RecommendCommonActivity.class);
        // The near button passes 2, while the new and hot buttons pass 0 and 1 to the same
        // activity.
        intent.putExtra("type", 2);
        fragment.startActivity(intent);
    }
}
