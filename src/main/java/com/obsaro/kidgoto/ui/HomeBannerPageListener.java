package com.obsaro.kidgoto.ui;

import android.support.v4.view.dk;

class HomeBannerPageListener implements dk {
    final HomePageFragment fragment;

    HomeBannerPageListener(HomePageFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int index, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int index) {
        // Page changes before banners load are ignored. Index wraps by banner count: index 7 with
        // 3 banners shows banner 1.
        if (!fragment.banners.isEmpty()) {
            int currentIndex = index % fragment.banners.size();
            if (fragment.banners.get(currentIndex).getText() != null) {
                fragment.bannerText.setText(
                        fragment.banners.get(currentIndex).getText());
            }
            // Disables the previous dot and enables the new one; dotGroup needs one child per
            // banner, and currentDot starts at 0.
            fragment.dotGroup.getChildAt(
                    fragment.currentDot).setEnabled(false);
            fragment.dotGroup.getChildAt(
                    currentIndex).setEnabled(true);
            fragment.currentDot = currentIndex;
        }
    }
}
