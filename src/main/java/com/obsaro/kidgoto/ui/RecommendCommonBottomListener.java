/*
 * Fetches the next page of the recommend list when the user reaches the bottom. When there is no
 * next page, it turns bottom loading off instead.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class RecommendCommonBottomListener implements View.OnClickListener {

    final RecommendCommonActivity activity;

    RecommendCommonBottomListener(RecommendCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 如果获得了下一页链接，则继续请求，否则提示已经没有更多数据
        if (activity.listController.getNext() == null || activity.listController.getNext().equalsIgnoreCase("null")) {
            Toast.makeText(activity.getApplicationContext(), R.string.no_more_data,
                    Toast.LENGTH_SHORT).show();
            // Loading stays off until RecommendCommonRefreshListener sets hasMore back to true;
            // onBottomComplete ends the bottom-loading state.
            activity.listController.getListView().setHasMore(false);
            activity.listController.getListView().onBottomComplete();
        } else {
            // One response object handles both the success and the error of the page request.
            ActivityListResponse listener = new ActivityListResponse(activity.listController, false, true);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    activity.listController.getNext(), null, listener, listener);
            VolleyManager.getInstance().addToRequestQueue(request);
        }
    }
}
