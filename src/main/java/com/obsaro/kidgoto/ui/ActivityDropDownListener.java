/*
 * Reloads the activity list from its first page when the user pulls the list down.
 */
package com.obsaro.kidgoto.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class ActivityDropDownListener implements cn.trinea.android.common.view.DropDownListView.OnDropDownListener {
    final ActivityListFragment2 fragment;

    ActivityDropDownListener(ActivityListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDropDown() {
        // Setting next to "null" makes ActivityBottomLoadListener report no more data until a new
        // next URL is stored, while hasMore is switched back on for the reloaded list.
        fragment.activityList.setNext("null");
        fragment.activityList.getListView().setHasMore(true);
        // Its flags are (true, false), the reverse of the bottom loader's, and the object also
        // serves as the error listener.
        ActivityListResponse listener = new ActivityListResponse(fragment.activityList, true, false);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                "http://www.service.example/api/v1/happy_party/?city_code=320100&category=2",
                null,
                listener,
                listener);
        VolleyManager.getInstance().addToRequestQueue(request);
    }

}
