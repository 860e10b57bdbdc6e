/*
 * Shows the parties that match the keyword passed in the keyword extra, loaded from the search
 * endpoint. loadResults builds an EmptyStateListHolder with the list, an empty view, an error view
 * and the adapter, then sends one request. SearchResultBottomListener reads the holder through the
 * package-visible resultController field. Row clicks open the detail screen under request code
 * 124, and the returned track JSON updates that row's browsed count.
 */
package com.obsaro.kidgoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.HappyPartyAdapter;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.EmptyStateListHolder;
import com.obsaro.kidgoto.response.SearchResultResponse;
import com.obsaro.kidgoto.util.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class SearchResultActivity extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in loadResults; read by SearchResultBottomListener for its next link and list view.
     */
    EmptyStateListHolder resultController;
    private String keyword;
    private Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        logger = Logger.getLogger(SearchResultActivity.class);

        // SearchActivity passes either the trimmed input or a stored history entry here.
        keyword = getIntent().getStringExtra("keyword");

        Toolbar toolbar = (Toolbar) findViewById(R.id.common_second_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getText(R.string.search_result));
        View backButton = toolbar.findViewById(R.id.go_back);
        backButton.setOnClickListener(new SearchResultBackListener(this));

        loadResults();
        // 搜索界面不需要标签栏
        findViewById(R.id.rlHappyPartyList).findViewById(R.id.llSortTab).setVisibility(View.GONE);
    }

    private void loadResults() {
        // 包装列表和它的适配器
        resultController = new EmptyStateListHolder();
        resultController.setListView((DropDownListView) findViewById(R.id.lvActivity));
        resultController.getListView().setOnItemClickListener(this);
        resultController.setEmptyView(findViewById(R.id.rlHappyPartyList));
        resultController.setErrorView(findViewById(R.id.llNoSearchResult));
        // With drop-down style off, no pull-to-refresh is offered, and no drop-down listener is
        // set.
        resultController.getListView().setDropDownStyle(false);
        resultController.getListView().setOnBottomListener(new SearchResultBottomListener(this));
        resultController.setAdapter(new HappyPartyAdapter(getApplicationContext(), resultController.getItems()));

        try {
            // The keyword is URL-encoded as UTF-8, so "kids park" is sent as keyword=kids+park.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    "http://www.partyapp.example/api/v1/search/?keyword=" + URLEncoder.encode(keyword, "UTF-8"), null,
                    new SearchResultResponse(resultController, true, false), null);
            VolleyManager.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // If building or queueing the request throws, the error is logged and the list stays
            // empty.
            logger.error(e.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 触发了详情界面，需要把列表里的数据为它设置好
        ActivityItem item = resultController.getItems().get(position);

        Intent intent = new Intent(this, HappyPartyDetailActivity.class);
        intent.putExtra("happy_party_id", item.getId());
        intent.putExtra("list_item_id", position);
        // 124 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 124);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从详情界面返回时，要把得到的数据设置到列表的视图上
        if (requestCode == 124 && resultCode == RESULT_OK) {
            try {
                int listItemId = data.getIntExtra("list_item_id", -1);
                // -1 means no list_item_id came back, and then no row is updated.
                if (listItemId != -1) {
                    int browsedCnt = new JSONObject(data.getStringExtra("track"))
                            .getInt("browsed_cnt");
                    // The copy holds the same ActivityItem objects, so the count set here shows
                    // after notifyDataSetChanged. A missing track string, bad JSON or a bad index
                    // is caught and logged below.
                    List<ActivityItem> items = new ArrayList<ActivityItem>(resultController.getItems());
                    items.get(listItemId).setBrowsedCnt(browsedCnt);
                    resultController.setItems(items);
                    resultController.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                logger.error(e.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 返回主界面
    public void onBackToMain(View view) {
        // Starts MainActivity on top of this screen without finishing this activity.
        startActivity(new Intent(this, MainActivity.class));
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
