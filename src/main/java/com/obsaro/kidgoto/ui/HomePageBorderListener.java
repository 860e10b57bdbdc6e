/*
 * Loads the next page of the home recommendation list when the home scroll view reaches its
 * bottom, at most once every five seconds.
 */
package com.obsaro.kidgoto.ui;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.response.ListViewResponse;
import com.obsaro.kidgoto.util.VolleyManager;

class HomePageBorderListener implements cn.trinea.android.common.view.BorderScrollView.OnBorderListener {
    final HomePageFragment fragment;

    HomePageBorderListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottom() {
        long now = System.currentTimeMillis();
        // Ignore repeated border hits within five seconds
        if (now - fragment.lastLoadTime < 5000) {
            return;
        } else {
            // The timestamp is stored before the next URL is checked, so even a "no more data" hit
            // starts a new five-second quiet period. For example, after a load at 9000 ms, a hit
            // at 12000 ms returns early.
            fragment.lastLoadTime = now;
        }

        // A null next URL, or the text "null" in any case, counts as the last page and only shows
        // a toast.
        if (fragment.recommendList.getNext() == null ||
                fragment.recommendList.getNext().equalsIgnoreCase("null")) {
            Toast.makeText(fragment.getContext(), R.string.no_more_data,
                    Toast.LENGTH_SHORT).show();
        } else {
            // This passes false where the first-page request in HomePageFragment passes true, and
            // it sets no error listener.
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    fragment.recommendList.getNext(),
                    null,
                    new ListViewResponse(fragment.recommendList, false),
                    null);
            VolleyManager.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Reaching the top of the scroll view does nothing.
     */
    @Override
    public void onTop() {
    }
}
