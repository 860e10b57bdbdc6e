/*
 * Builds the home screen: a banner pager with a caption and dots, a recommendation list inside a
 * scroll view that loads more at its bottom, and three category buttons. onCreateView runs
 * loadBanner, loadRecommendList and bindCategoryButtons on each new view, and each one wires
 * listeners and queues its Volley request. The fields are package-visible because
 * HomeBannerPageListener and HomePageBorderListener read and write them. Tapping an item opens its
 * detail screen for result with code 124, and the returned browse count is written back into the
 * list.
 */
package com.obsaro.kidgoto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.BorderScrollView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.BannerItem;
import com.obsaro.kidgoto.model.ListViewHolder;
import com.obsaro.kidgoto.response.BannerResponse;
import com.obsaro.kidgoto.response.ListViewResponse;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomePageFragment extends Fragment
        implements AdapterView.OnItemClickListener {

    private ViewPager bannerPager = null;
    LinearLayout dotGroup;
    TextView bannerText;
    /**
     * Replaced with a new empty list on every loadBanner call. That same list is handed to
     * BannerResponse and read by HomeBannerPageListener.
     */
    List<BannerItem> banners;
    /**
     * Index of the enabled dot in dotGroup; HomeBannerPageListener disables that dot and stores
     * the new index on each page change.
     */
    int currentDot = 0;
    /**
     * Created once and kept when the view is recreated; only its list view and adapter are
     * replaced.
     */
    ListViewHolder recommendList = null;
    /**
     * Time in milliseconds of the last list request. HomePageBorderListener ignores bottom hits
     * that come within 5000 ms of it.
     */
    long lastLoadTime;
    private BorderScrollView scrollView = null;

    @SuppressWarnings("ResourceType")
    private void loadBanner(View view) {
        // Looked up on every call: a recreated view has a new pager.
        bannerPager = (ViewPager) view.findViewById(R.id.vpBanner);
        bannerText = (TextView) view.findViewById(R.id.tvBannerText);
        dotGroup = (LinearLayout) view.findViewById(R.id.llDotGroup);
        banners = new ArrayList<>();
        StringRequest request = new StringRequest(
                Request.Method.GET,
                "http://www.service.example/api/v1/banner/?city_code=320100",
                new BannerResponse(view, banners),
                null);
        VolleyManager.getInstance().addToRequestQueue(request);
        // The page listener does nothing until BannerResponse has put banners into the shared
        // list.
        bannerPager.addOnPageChangeListener(new HomeBannerPageListener(this));
    }

    private void loadRecommendList(View view) {
        if (recommendList == null) {
            recommendList = new ListViewHolder();
        }
        recommendList.setListView((ListViewForScrollView)
                view.findViewById(R.id.lvRecommendList));
        recommendList.getListView().setOnItemClickListener(this);
        recommendList.setAdapter(
                new HappyPartyAdapter(getContext(), recommendList.getItems()));
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                "http://www.service.example/api/v1/happy_party/?history=0&city_code=320100",
                null,
                new ListViewResponse(recommendList, true),
                null);
        VolleyManager.getInstance().addToRequestQueue(request);
        // Set when the first page is requested, so a bottom hit within five seconds of opening the
        // screen does not fetch a second page.
        lastLoadTime = System.currentTimeMillis();
        scrollView = (BorderScrollView) view.findViewById(R.id.svMainPage);
        scrollView.setOnBorderListener(new HomePageBorderListener(this));
    }

    private void bindCategoryButtons(View view) {
        Context context = getContext();
        view.findViewById(R.id.llNewItems).setOnClickListener(
                new HomeNewItemsClickListener(this, context));
        view.findViewById(R.id.llHotItems).setOnClickListener(
                new HomeHotItemsClickListener(this, context));
        view.findViewById(R.id.llNearItems).setOnClickListener(
                new HomeNearItemsClickListener(this, context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only code 124 with RESULT_OK, as ActivityListFragment2 does. For example,
        // list_item_id 0 with browsed_cnt 42 sets the first item's count to 42. Any failure
        // reading the extras, the track JSON or the item is caught and stops the update.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            try {
                int listItemId = data.getIntExtra("list_item_id", -1);
                if (listItemId != -1) {
                    String trackValue = data.getStringExtra("track");
                    JSONObject track = new JSONObject(trackValue);
                    int browsedCnt = track.getInt("browsed_cnt");
                    List<ActivityItem> items =
                            new ArrayList<>(recommendList.getItems());
                    items.get(listItemId).setBrowsedCnt(browsedCnt);
                    recommendList.setItems(items);
                    recommendList.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                //TODO 网络浏览量更新失败
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);
        loadBanner(view);
        loadRecommendList(view);
        bindCategoryButtons(view);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the activity list, the position is used as the item index unchanged and is sent
        // back as list_item_id.
        ActivityItem item = recommendList.getItems().get(position);
        Intent intent = new Intent(getActivity(), HappyPartyDetailActivity.class);
        intent.putExtra("happy_party_id", item.getId());
        intent.putExtra("list_item_id", position);
        startActivityForResult(intent, 124);
    }

    @Override
    public void onPause() {
        super.onPause();

        // 返回埋点
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //统计
        StatService.onResume(this);
    }

}
