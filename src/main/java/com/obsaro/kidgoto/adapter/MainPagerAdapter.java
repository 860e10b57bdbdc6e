/*
 * Supplies the main screen's tab fragments and their titles; the length of the title array fixes
 * the tab count.
 */
package com.obsaro.kidgoto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obsaro.kidgoto.ui.ActivityListFragment;
import com.obsaro.kidgoto.ui.ActivityListFragment2;
import com.obsaro.kidgoto.ui.HomePageFragment;

/**
 * The three main tabs: found (home page), activity and news.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public MainPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so a
     * new instance per call is expected.
     */
    @Override
    public Fragment getItem(int position) {
        // Position 0 is the home page and 1 the first list; every later position gets
        // ActivityListFragment2, so more than three titles repeat it.
        if (position == 0) {
            return new HomePageFragment();
        } else if (position == 1) {
            return new ActivityListFragment();
        }
        return new ActivityListFragment2();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
