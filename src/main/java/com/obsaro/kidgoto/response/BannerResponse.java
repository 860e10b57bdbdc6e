/*
 * Builds the home banner from a JSON string: each parsed Banner becomes a BannerItem with its own
 * ImageView plus one indicator dot, and the pager gets an adapter over the shared banners list.
 * Auto-scrolling then starts: AutoScrollTask runs on a new thread, sleeps three seconds between
 * messages and stops once the pager leaves its window, while BannerHandler moves the pager on the
 * thread that created it. viewPager is set in showBanners, so both helpers rely on that call
 * having run first.
 */
package com.obsaro.kidgoto.response;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.BannerAdapter;
import com.obsaro.kidgoto.model.Banner;
import com.obsaro.kidgoto.model.BannerItem;
import com.obsaro.kidgoto.util.VolleyManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerResponse implements Response.Listener {
    private View rootView;
    /**
     * Owned by the caller; showBanners appends to it and never clears it.
     */
    private List<BannerItem> banners;
    ViewPager viewPager;

    public BannerResponse(View rootView, List<BannerItem> banners) {
        super();
        this.rootView = rootView;
        this.banners = banners;
    }

    private void startAutoScroll() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on the UI
        // thread for setCurrentItem to be allowed.
        Handler viewPagerHandler = new BannerHandler(this);
        AutoScrollTask autoScrollTask = new AutoScrollTask(this, viewPagerHandler);
        new Thread(autoScrollTask).start();
    }

    public void showBanners(String response) {
        viewPager = (ViewPager) rootView.findViewById(R.id.vpBanner);
        TextView bannerText = (TextView) rootView.findViewById(R.id.tvBannerText);
        LinearLayout llDotGroup = (LinearLayout) rootView.findViewById(R.id.llDotGroup);

        Gson gson = new Gson();
        Type listType = new BannerTypeToken().getType();
        ArrayList<Banner> bannerList = gson.fromJson(response, listType);
        for(int i=0; i<bannerList.size(); i++) {
            ImageView ivBanner = new ImageView(rootView.getContext());
            banners.add(new BannerItem(
                    bannerList.get(i).getPosition(),
                    bannerList.get(i).getText(),
                    ivBanner
            ));
            ImageLoader imageLoader = VolleyManager.getInstance().getImageLoader();
            imageLoader.get(bannerList.get(i).getImageKey() + "!banner",
                    ImageLoader.getImageListener(ivBanner,
                            R.drawable.banner_default,
                            R.drawable.banner_default));

            // one indicator dot per banner
            ImageView dotView = new ImageView(rootView.getContext());
            dotView.setBackgroundResource(R.drawable.radio_custom_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels and spaces the dots apart.
            layoutParams.leftMargin = 20;
            // Dots start disabled; the first one is enabled once all are added.
            dotView.setEnabled(false);
            dotView.setLayoutParams(layoutParams);
            llDotGroup.addView(dotView);
        }

        // With no banners there is no adapter, caption or auto-scroll.
        if(bannerList.size() > 0) {
            BannerAdapter adapter = new BannerAdapter(rootView.getContext(), banners);
            viewPager.setAdapter(adapter);
            if(bannerList.get(0).getText() != null) {
                bannerText.setText(bannerList.get(0).getText());
            }
            llDotGroup.getChildAt(0).setEnabled(true);
            viewPager.setCurrentItem(0);
            startAutoScroll();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver the body as a String.
        showBanners((String) response);
    }
}
