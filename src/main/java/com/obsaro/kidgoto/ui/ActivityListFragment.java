/*
 * Shows a pull-to-refresh list of party items inside a fragment, fetched as JSON for a fixed city
 * and category through the shared Volley queue. onCreateView inflates the layout, and setupList
 * builds the list holder and sends the first request. The holder lives in the package-visible
 * listController field, which the bottom and refresh listeners read, so it must be created before
 * either of them can fire. A row click opens the detail screen under request code 124.
 * onActivityResult then uses the returned track JSON to update that item's browsed count in place.
 */
package com.obsaro.kidgoto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.trinea.android.common.view.DropDownListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.DropDownListHolder;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityListFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {

    /**
     * Read by FragmentBottomListener and FragmentRefreshListener for the next-page link and the
     * list view; it is created in setupList during onCreateView.
     */
    DropDownListHolder listController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        // setupList must run on the freshly inflated view, because it looks the list up by id
        // inside that view and queues the first page request.
        setupList(view);
        // 两种排序方式
        View listContainer = view.findViewById(R.id.rlHappyPartyList);
        listContainer.findViewById(R.id.tvSortByTime).setOnClickListener(new FragmentSortByTimeListener(this));
        listContainer.findViewById(R.id.tvSortByPrice).setOnClickListener(new FragmentSortByPriceListener(this));
        listContainer.findViewById(R.id.llSortTab).setVisibility(View.GONE);
        return view;
    }

    // 设置HappyParty列表的各项资源
    private void setupList(View listContainer) {
        // 包装列表和它的适配器
        listController = new DropDownListHolder();
        listController.setListView((DropDownListView) listContainer.findViewById(R.id.lvActivity));
        listController.getListView().setOnItemClickListener(this);
        listController.getListView().setOnBottomListener(new FragmentBottomListener(this));
        listController.getListView().setOnDropDownListener(new FragmentRefreshListener(this));
        listController.setAdapter(new HappyPartyAdapter(getContext(), listController.getItems()));

        // The response handler is given the holder, whose item list the adapter was just built on.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                "http://www.partyapp.example/api/v1/happy_party/?city_code=320100&category=1", null,
                new ActivityListResponse(listController, true, true), null);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 触发了详情界面，需要把列表里的数据为它设置好
        ActivityItem item = listController.getItems().get(position - 1);
        Intent intent = new Intent(getActivity(), HappyPartyDetailActivity.class);
        intent.putExtra("happy_party_id", item.getId());
        intent.putExtra("list_item_id", position - 1);
        // 124 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 124);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            try {
                int listItemId = data.getIntExtra("list_item_id", -1);
                // -1 is the default when the extra did not come back, and in that case no row is
                // touched.
                if (listItemId != -1) {
                    // Any failure here is caught below and ignored, leaving the list unchanged.
                    // Such failures include a missing or malformed track string, a missing
                    // browsed_cnt, or an index past the end of the list.
                    int browsedCnt = new JSONObject(data.getStringExtra("track"))
                            .getInt("browsed_cnt");
                    // The ArrayList copy holds the same ActivityItem objects, so setBrowsedCnt
                    // changes the item the adapter shows; setItems and notifyDataSetChanged then
                    // redraw the rows.
                    List<ActivityItem> items = new ArrayList<ActivityItem>(listController.getItems());
                    items.get(listItemId).setBrowsedCnt(browsedCnt);
                    listController.setItems(items);
                    listController.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
