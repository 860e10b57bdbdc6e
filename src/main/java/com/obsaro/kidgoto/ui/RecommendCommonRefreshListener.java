/*
 * Reloads the recommend list from its first page on pull-down, resetting the paging state before
 * the request goes out.
 */
package com.obsaro.kidgoto.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class RecommendCommonRefreshListener implements cn.trinea.android.common.view.DropDownListView.OnDropDownListener {

    final RecommendCommonActivity activity;

    RecommendCommonRefreshListener(RecommendCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDropDown() {
        // 刷新后回到第一页，先清空下一页链接
        activity.listController.setNext("null");
        // 到底时关闭了加载更多，这里重新打开
        activity.listController.getListView().setHasMore(true);

        // Reuses the activity's requestUrl, so a near list whose location failed reloads the
        // hot-list URL it fell back to. The same object handles success and error.
        ActivityListResponse listener = new ActivityListResponse(activity.listController, true, false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, activity.requestUrl, null,
                listener, listener);
        VolleyManager.getInstance().addToRequestQueue(request);
    }
}
