/*
 * Loads the next page of the fragment's list when the user reaches the bottom. When no next link
 * is left, it shuts off further bottom loading instead.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.response.ActivityListResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class FragmentBottomListener implements View.OnClickListener {

    final ActivityListFragment fragment;

    FragmentBottomListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A next link that is null, or the text "null" in any letter case, counts as absent;
        // FragmentRefreshListener stores "null" to mean exactly this.
        if (fragment.listController.getNext() != null && !fragment.listController.getNext().equalsIgnoreCase("null")) {
            // One response object serves as both the success and the error listener of the page
            // request.
            ActivityListResponse listener = new ActivityListResponse(fragment.listController, false, true);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    fragment.listController.getNext(), null, listener, listener);
            VolleyManager.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
            // Bottom loading stays off until a pull-down refresh turns it back on;
            // onBottomComplete ends the current bottom-loading state.
            fragment.listController.getListView().setHasMore(false);
            fragment.listController.getListView().onBottomComplete();
        }
    }
}
