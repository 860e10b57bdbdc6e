/*
 * Loads the next page of the activity list when its drop-down list view reaches the bottom. When
 * there is no next page URL, it ends bottom loading instead.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class ActivityBottomLoadListener implements View.OnClickListener {
    final ActivityListFragment2 fragment;

    ActivityBottomLoadListener(ActivityListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A next URL that is null, or the text "null" in any letter case, means there are no more
        // pages. hasMore is cleared and onBottomComplete is called so the list leaves its
        // bottom-loading state.
        if (fragment.activityList.getNext() == null ||
                fragment.activityList.getNext().equalsIgnoreCase("null")) {
            Toast.makeText(fragment.getContext(), R.string.no_more_data,
                    Toast.LENGTH_SHORT).show();
            fragment.activityList.getListView().setHasMore(false);
            fragment.activityList.getListView().onBottomComplete();
        } else {
            // The response object is passed as both the success and the error listener of the GET
            // on the stored next URL.
            ActivityListResponse listener = new ActivityListResponse(fragment.activityList, false, true);
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    fragment.activityList.getNext(),
                    null,
                    listener,
                    listener);
            VolleyManager.getInstance().addToRequestQueue(request);
        }
    }
}
