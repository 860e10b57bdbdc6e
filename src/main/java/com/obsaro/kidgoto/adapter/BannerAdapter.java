/*
 * Pages an endless banner carousel: each of the nearly unbounded pages maps to a banner by
 * position, and each banner owns one view that moves between pages.
 */
package com.obsaro.kidgoto.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obsaro.kidgoto.model.BannerItem;

import java.util.List;

/**
 * Endless banner pages: page i shows banner i % count, so the pager can advance forever.
 */
public class BannerAdapter extends PagerAdapter {
    private List<BannerItem> banners;

    public BannerAdapter(Context context, List<BannerItem> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the pager keep advancing without reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, page 7 shows banner 7 % 3 = 1; the list must not be empty, since
        // position % 0 throws ArithmeticException.
        View view = banners.get(position % banners.size()).getImageView();
        // a banner's one view moves to whichever page shows it now
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the view stays: another page of the same banner may be showing it
    }
}
