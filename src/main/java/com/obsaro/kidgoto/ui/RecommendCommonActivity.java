/*
 * Shows one of three recommended party lists, chosen by the launching intent's type extra, with
 * pull-to-refresh and bottom paging. onCreate first picks the request URL and then sets the
 * toolbar title from the same type. loadList then builds the list holder and sends the first
 * request. The package-visible listController and requestUrl fields are read by the bottom and
 * refresh listeners, so both are set before the list can call them. Row clicks open the detail
 * screen under request code 124, and the returned track JSON updates that row's browsed count.
 */
package com.obsaro.kidgoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.view.DropDownListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.DropDownListHolder;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.LocationHelper;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

// 此活动中显示HappyParty列表
public class RecommendCommonActivity extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Read by RecommendCommonBottomListener and RecommendCommonRefreshListener; created in
     * loadList.
     */
    DropDownListHolder listController;
    private int listType;
    /**
     * Set once in onCreate before loadList runs; RecommendCommonRefreshListener reloads from this
     * same URL.
     */
    String requestUrl;
    private Logger logger;
    /**
     * Indexed by listType, so its order must match the type values: 0 new, 1 hot, 2 near.
     */
    private int[] flagResIds = {R.string.new_flag, R.string.hot_flag, R.string.near_flag};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_common);
        logger = Logger.getLogger(RecommendCommonActivity.class);

        // 列表类型由启动方通过"type"传入：0为新鲜推荐，1为热门推荐，2为附近推荐
        listType = getIntent().getIntExtra("type", 1);

        // A missing type extra defaults to 1, and any value other than 0 or 2 takes the hot-list
        // branch.
        if (listType == 0) {
            // 新鲜推荐的URL
            requestUrl = "http://www.partyapp.example/api/v1/happy_party/?history=0&city_code=320100&sort=4";
        } else if (listType == 2) {
            try {
                double[] coordinates = LocationHelper.getInstance().getCoordinates();
                // For example, coordinates {32.05, 118.78} give the location parameter
                // "32.05,118.78".
                String coordinatesText = coordinates[0] + "," + coordinates[1];
                // 附近推荐的URL
                requestUrl = "http://www.partyapp.example/api/v1/happy_party/?history=0&city_code=320100&sort=2&location="
                        + coordinatesText;
            } catch (Exception e) {    // 无法获取地理位置
                // Any exception while reading the location falls back to the hot-list URL, so the
                // list still loads, and a toast tells the user that locating failed.
                logger.error(e.toString());
                requestUrl = "http://www.partyapp.example/api/v1/happy_party/?history=0&city_code=320100&sort=3";
                Toast.makeText(this, R.string.failed_to_locate, Toast.LENGTH_SHORT).show();
            }
        } else {
            // 热门推荐的URL
            requestUrl = "http://www.partyapp.example/api/v1/happy_party/?history=0&city_code=320100&sort=3";
        }

        // 标题
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_second_toolbar);
        // getSupportActionBar on the next line relies on the toolbar installed by this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getText(flagResIds[listType]));
        View backButton = toolbar.findViewById(R.id.go_back);
        backButton.setOnClickListener(new RecommendCommonBackListener(this));

        // 设置HappyParty列表
        loadList();
        findViewById(R.id.rlHappyPartyList).findViewById(R.id.llSortTab).setVisibility(View.GONE);
    }

    // 设置HappyParty列表的各项资源
    private void loadList() {
        // 包装列表和它的适配器
        listController = new DropDownListHolder();
        listController.setListView((DropDownListView) findViewById(R.id.lvActivity));
        listController.getListView().setOnItemClickListener(this);
        listController.getListView().setOnBottomListener(new RecommendCommonBottomListener(this));
        listController.getListView().setOnDropDownListener(new RecommendCommonRefreshListener(this));
        listController.setAdapter(new HappyPartyAdapter(getApplicationContext(), listController.getItems()));

        // The first request uses the URL chosen in onCreate; the response handler is given the
        // holder whose items the adapter shows.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null,
                new ActivityListResponse(listController, true, true), null);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 触发了详情界面，需要把列表里的数据为它设置好
        ActivityItem item = listController.getItems().get(position - 1);

        Intent intent = new Intent(this, HappyPartyDetailActivity.class);
        intent.putExtra("happy_party_id", item.getId());
        intent.putExtra("list_item_id", position - 1);
        // 124 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 124);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从详情界面返回时，要把得到的数据设置到列表的视图上
        if (requestCode == 124 && resultCode == RESULT_OK) {
            try {
                // -1 means no list_item_id came back, and then the row stays as it was.
                int listItemId = data.getIntExtra("list_item_id", -1);
                if (listItemId != -1) {
                    // Failures are caught and logged below, leaving the list unchanged. These
                    // include a missing track string, malformed JSON, or an out-of-range index.
                    int browsedCnt = new JSONObject(data.getStringExtra("track"))
                            .getInt("browsed_cnt");
                    // The copy holds the same ActivityItem objects, so the count set here is the
                    // one the adapter draws after notifyDataSetChanged.
                    List<ActivityItem> items = new ArrayList<ActivityItem>(listController.getItems());
                    items.get(listItemId).setBrowsedCnt(browsedCnt);
                    listController.setItems(items);
                    listController.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                logger.error(e.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 百度移动统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 百度移动统计
        StatService.onPause(this);
    }
}
