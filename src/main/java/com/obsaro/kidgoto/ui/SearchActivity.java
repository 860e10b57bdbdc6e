/*
 * Runs the search page: the toolbar input and its listeners, a table of hot tags fetched from the
 * server, and a list of past keywords kept in preferences. The button, the keyboard action and a
 * history row all end by starting SearchResultActivity with a keyword extra. Only search() records
 * the keyword: newest first, at most ten entries, saved as one semicolon-joined string under
 * "history". loadHistory runs in onCreate, before any input can reach search, which needs the
 * list, adapter and views it sets up.
 */
package com.obsaro.kidgoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.baidu.mobstat.StatService;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.adapter.SearchHistoryAdapter;
import com.obsaro.kidgoto.response.HotTagResponse;
import com.obsaro.kidgoto.util.PrefsStore;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Preferences store named SearchHistory; it keeps the whole history as one string under the
     * key "history".
     */
    private PrefsStore historyStore;
    /**
     * Newest keyword first. historyAdapter shows this same list object, so it is changed in place
     * and never replaced.
     */
    private List<String> historyItems;
    private ListViewForScrollView historyList;
    private TextView historyTip;
    private TextView clearHistoryButton;
    private ScrollView scrollView;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        setupToolbar();
        loadHotTags();
        loadHistory();
    }

    // 设置标题栏上的输入框
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        EditText input = (EditText) toolbar.findViewById(R.id.etSearch);
        ImageView cleanButton = (ImageView) toolbar.findViewById(R.id.ivDeleteText);
        View searchButton = toolbar.findViewById(R.id.tvSearch);
        View backButton = toolbar.findViewById(R.id.ivGoBack);

        searchButton.setOnClickListener(new SearchClickListener(this, input));
        backButton.setOnClickListener(new SearchBackListener(this));
        cleanButton.setOnClickListener(new ClearInputListener(this, input));
        input.addTextChangedListener(new SearchTextWatcher(this, cleanButton));
        input.setOnEditorActionListener(new SearchEditorActionListener(this, input));
    }

    private void loadHotTags() {
        TableLayout hotTagList = (TableLayout) findViewById(R.id.tlHotTag);
        // 构造请求
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                "http://www.partyapp.example/api/v1/search/tag/", null,
                new HotTagResponse(hotTagList, this), null);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

    private void loadHistory() {
        historyStore = new PrefsStore(this, "SearchHistory");

        String savedHistory = historyStore.get("history", String.class);
        // Null means nothing has been saved yet, which gives an empty history.
        if (savedHistory == null) {
            historyItems = new ArrayList<String>();
        } else {
            // For example, the saved string "zoo;park" becomes two entries, zoo then park, in the
            // order they were written.
            String[] items = savedHistory.split(";");
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, while
            // search adds and removes entries.
            historyItems = new ArrayList<String>(Arrays.asList(items));
        }

        historyList = (ListViewForScrollView) findViewById(R.id.lvSearchHistory);
        historyTip = (TextView) findViewById(R.id.tvHistoryTip);
        clearHistoryButton = (TextView) findViewById(R.id.tvClearHistory);
        // The history list, its tip and the clear button are shown or hidden together, depending
        // on whether any keyword exists.
        if (historyItems.size() == 0) {
            historyList.setVisibility(View.GONE);
            historyTip.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            historyTip.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
        scrollView = (ScrollView) findViewById(R.id.svSearchPage);
        historyAdapter = new SearchHistoryAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        scrollView.scrollTo(0, 0);
    }

    // 清除历史记录
    public void onClearHistory(View view) {
        // Clears the list in place so the adapter, which holds the same list, shows no rows; the
        // saved entries are then removed from the store as well.
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        historyList.setVisibility(View.GONE);
        historyTip.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
        historyStore.clear();
    }

    /**
     * keyword is the raw input text; searchFrom is the label sent with the statistics event to
     * tell which control started the search.
     */
    void search(String keyword, String searchFrom) {
        String actualKeyword = keyword.trim();
        // Input that is empty after trimming is refused with a toast; history is not touched and
        // no screen is opened.
        if (actualKeyword.isEmpty()) {
            Toast.makeText(this, R.string.warn_no_content, Toast.LENGTH_SHORT).show();
        } else {
            // 把搜索关键字存入历史中
            if (historyItems.size() == 0) {
                // The first keyword after an empty history reveals the list, tip and clear button
                // that loadHistory or onClearHistory hid.
                historyList.setVisibility(View.VISIBLE);
                historyTip.setVisibility(View.VISIBLE);
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
            // Keeps at most ten entries: with ten stored, the oldest one at the end is dropped
            // before the new one goes to the front. Searching the same keyword again adds a second
            // copy.
            if (historyItems.size() >= 10) {
                historyItems.remove(historyItems.size() - 1);
            }
            historyItems.add(0, actualKeyword);
            historyAdapter.notifyDataSetChanged();
            // For example, [zoo, park] is saved as "zoo;park", the format that loadHistory splits
            // on the next launch.
            String newHistory = TextUtils.join(";", historyItems.toArray());
            historyStore.put("history", newHistory);

            // 百度移动统计
            StatService.onEvent(this, "搜索活动", searchFrom, 1);

            // 跳到搜索结果界面
            Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
            intent.putExtra("keyword", actualKeyword);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 百度移动统计
        StatService.onEvent(this, "搜索活动", "历史", 1);

        // A history row opens the results directly, so the keyword is neither moved to the front
        // nor saved again.
        String keyword = historyItems.get(position);
        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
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
