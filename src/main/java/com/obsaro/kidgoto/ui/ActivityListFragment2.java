/*
 * Shows a pull-to-refresh, load-more list of activity items and keeps each item's browse count
 * current after its detail screen closes. onCreateView inflates the layout, and initActivityList
 * builds the package-visible activityList holder, which ActivityBottomLoadListener and
 * ActivityDropDownListener read and reload. initActivityList then queues the first page request.
 * Tapping a row starts HappyPartyDetailActivity for result with code 124, and onActivityResult
 * writes the returned browse count into the matching item. The sort listeners are attached, but
 * their tab row is hidden.
 */
package com.obsaro.kidgoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.trinea.android.common.view.DropDownListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.DropDownListHolder;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityListFragment2 extends Fragment
        implements AdapterView.OnItemClickListener {

    /**
     * Shared with the list's bottom and drop-down listeners. It is assigned only in
     * initActivityList, so it stays null until onCreateView has run.
     */
    DropDownListHolder activityList;

    private void initActivityList(View view) {
        activityList = new DropDownListHolder();
        activityList.setListView((DropDownListView) view.findViewById(R.id.lvActivity));
        activityList.getListView().setOnItemClickListener(this);
        activityList.getListView().setOnBottomListener(
                new ActivityBottomLoadListener(this));
        activityList.getListView().setOnDropDownListener(
                new ActivityDropDownListener(this));
        activityList.setAdapter(
                new HappyPartyAdapter(getContext(), activityList.getItems()));
        // Initial page request with flags (true, true). Unlike the listeners' requests, it passes
        // no error listener.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                "http://www.service.example/api/v1/happy_party/?city_code=320100&category=2",
                null,
                new ActivityListResponse(activityList, true, true),
                null);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 124, the code used in onItemClick, together with RESULT_OK is handled;
        // anything else goes straight to the superclass call.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            try {
                // The detail screen is expected to return the row index it was given; -1 means the
                // extra is absent and nothing is updated.
                int listItemId = data.getIntExtra("list_item_id", -1);
                if (listItemId != -1) {
                    String trackValue = data.getStringExtra("track");
                    JSONObject track = new JSONObject(trackValue);
                    int browsedCnt = track.getInt("browsed_cnt");
                    // The count is written through a new copy of the list, which replaces the
                    // holder's list before the adapter is notified. For example, list_item_id 2
                    // and track {"browsed_cnt": 15} set item 2's count to 15. A missing track
                    // string, malformed JSON or an index past the end throws, is caught, and stops
                    // the update.
                    List<ActivityItem> items = new ArrayList<>(activityList.getItems());
                    items.get(listItemId).setBrowsedCnt(browsedCnt);
                    activityList.setItems(items);
                    activityList.getAdapter().notifyDataSetChanged();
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
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        initActivityList(view);

        View header = view.findViewById(R.id.rlHappyPartyList);
        header.findViewById(R.id.tvSortByTime).setOnClickListener(
                new ActivitySortByTimeListener(this));
        header.findViewById(R.id.tvSortByPrice).setOnClickListener(
                new ActivitySortByPriceListener(this));
        // With the sort row GONE, the two sort listeners attached above cannot be reached from
        // this screen.
        header.findViewById(R.id.llSortTab).setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of the item list, so position 3 maps to item index 2. That
        // index is what goes out as list_item_id and comes back in onActivityResult.
        ActivityItem item = activityList.getItems().get(position - 1);
        Intent intent = new Intent(getActivity(), HappyPartyDetailActivity.class);
        intent.putExtra("happy_party_id", item.getId());
        intent.putExtra("list_item_id", position - 1);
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
