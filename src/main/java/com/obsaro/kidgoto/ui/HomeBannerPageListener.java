/*
 * Keeps the home banner caption and dot indicator in step with the page shown in
 * HomePageFragment's banner pager.
 */
package com.obsaro.kidgoto.ui;

import android.support.v4.view.ViewPager;

class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
    final HomePageFragment fragment;

    HomeBannerPageListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        if (!fragment.banners.isEmpty()) {
            // Page indices wrap around the banner list, so with three banners page 7 maps to
            // banner 1. The emptiness check above prevents a modulo by zero.
            int currentIndex = index % fragment.banners.size();
            if (fragment.banners.get(currentIndex).getText() != null) {
                fragment.bannerText.setText(
                        fragment.banners.get(currentIndex).getText());
            }
            // The previously lit dot is disabled before the new one is enabled, and currentDot
            // records the new index for the next change. dotGroup needs a child for each banner
            // index.
            fragment.dotGroup.getChildAt(
                    fragment.currentDot).setEnabled(false);
            fragment.dotGroup.getChildAt(
                    currentIndex).setEnabled(true);
            fragment.currentDot = currentIndex;
        }
    }
}
