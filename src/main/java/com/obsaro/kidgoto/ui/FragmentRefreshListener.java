/*
 * Reloads the fragment's list from its first page on pull-down, resetting the paging state that
 * FragmentBottomListener depends on.
 */
package com.obsaro.kidgoto.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class FragmentRefreshListener implements cn.trinea.android.common.view.DropDownListView.OnDropDownListener {

    final ActivityListFragment fragment;

    FragmentRefreshListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDropDown() {
        // 刷新后回到第一页，先清空下一页链接
        fragment.listController.setNext("null");
        // 到底时关闭了加载更多，这里重新打开
        fragment.listController.getListView().setHasMore(true);

        // Same query as the first load in ActivityListFragment.setupList, so a refresh shows the
        // same list from its start.
        String requestUrl = "http://www.partyapp.example/api/v1/happy_party/?city_code=320100&category=1";
        // One object handles both the success and the error of the request.
        ActivityListResponse listener = new ActivityListResponse(fragment.listController, true, false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null,
                listener, listener);
        VolleyManager.getInstance().addToRequestQueue(request);
    }
}
