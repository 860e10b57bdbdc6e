/*
 * Opens RecommendCommonActivity with type 1 when the home page's hot button is tapped, logging a
 * statistics event first.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class HomeHotItemsClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
    final Context context;

    HomeHotItemsClickListener(HomePageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "主页热门按钮", "主页热门按钮", 1);
        Intent intent = new Intent(fragment.getActivity(), RecommendCommonActivity.class);
        // The hot button passes 1, while the new and near buttons pass 0 and 2 to the same
        // activity.
        intent.putExtra("type", 1);
        fragment.startActivity(intent);
    }
}
