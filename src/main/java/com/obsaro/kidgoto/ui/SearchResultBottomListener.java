/*
 * Handles the user reaching the bottom of the search result list.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

import com.obsaro.kidgoto.R;

class SearchResultBottomListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultBottomListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the next link is null, or the text "null" in any letter case, it shows a toast,
        // turns off further bottom loading and ends the loading state.
        if (activity.resultController.getNext() == null || activity.resultController.getNext().equalsIgnoreCase("null")) {
            Toast.makeText(activity.getApplicationContext(), R.string.no_more_data,
                    Toast.LENGTH_SHORT).show();
            activity.resultController.getListView().setHasMore(false);
            activity.resultController.getListView().onBottomComplete();
        }
    }
}
