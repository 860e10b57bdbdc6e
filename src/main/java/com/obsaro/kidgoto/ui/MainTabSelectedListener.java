/*
 * Swaps the icons of MainActivity's first three tabs between normal and hover states and moves its
 * view pager to the selected tab's page.
 */
package com.obsaro.kidgoto.ui;

import android.support.design.widget.TabLayout;

import com.obsaro.kidgoto.R;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are matched by identity against positions 0 to 2, and each selects the pager page
        // of the same index. A tab at any other position is ignored.
        if (tab == activity.tabLayout.getTabAt(0)) {
            tab.setIcon(R.mipmap.found_hover);
            activity.viewPager.setCurrentItem(0);
        } else if (tab == activity.tabLayout.getTabAt(1)) {
            tab.setIcon(R.mipmap.activity_hover);
            activity.viewPager.setCurrentItem(1);
        } else if (tab == activity.tabLayout.getTabAt(2)) {
            tab.setIcon(R.mipmap.news_hover);
            activity.viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselecting restores the plain icon for the same three positions and leaves the pager
        // alone.
        if (tab == activity.tabLayout.getTabAt(0)) {
            tab.setIcon(R.mipmap.found);
        } else if (tab == activity.tabLayout.getTabAt(1)) {
            tab.setIcon(R.mipmap.activity);
        } else if (tab == activity.tabLayout.getTabAt(2)) {
            tab.setIcon(R.mipmap.news);
        }
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
