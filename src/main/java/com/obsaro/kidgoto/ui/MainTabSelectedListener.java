package com.obsaro.kidgoto.ui;

import android.support.design.widget.av;
import android.support.design.widget.az;

import com.obsaro.kidgoto.R;

/**
 * Keeps tab icons and the pager in step: a selected tab gets its hover icon and moves the pager to
 * the same index. An unselected tab gets its normal icon.
 */
class MainTabSelectedListener implements av {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void a(az tab) {
        // Matches by reference against tabs 0 to 2; any other tab is ignored.
        if (tab == activity.tabLayout.a(0)) {
            tab.b(R.mipmap.found_hover);
            activity.viewPager.setCurrentItem(0);
        } else if (tab == activity.tabLayout.a(1)) {
            tab.b(R.mipmap.activity_hover);
            activity.viewPager.setCurrentItem(1);
        } else if (tab == activity.tabLayout.a(2)) {
            tab.b(R.mipmap.news_hover);
            activity.viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void b(az tab) {
        if (tab == activity.tabLayout.a(0)) {
            tab.b(R.mipmap.found);
        } else if (tab == activity.tabLayout.a(1)) {
            tab.b(R.mipmap.activity);
        } else if (tab == activity.tabLayout.a(2)) {
            tab.b(R.mipmap.news);
        }
    }

    @Override
    public void c(az tab) {

    }
}
