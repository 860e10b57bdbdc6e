/*
 * Opens RecommendCommonActivity with type 0 when the home page's new button is tapped, logging a
 * statistics event first.
 */
package com.obsaro.kidgoto.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class HomeNewItemsClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
    final Context context;

    HomeNewItemsClickListener(HomePageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(context, "主页最新按钮", "主页最新按钮", 1);
        Intent intent = new Intent(fragment.getActivity(), RecommendCommonActivity.class);
        // The new button passes 0, while the hot and near buttons pass 1 and 2 to the same
        // activity.
        intent.putExtra("type", 0);
        fragment.startActivity(intent);
    }
}
