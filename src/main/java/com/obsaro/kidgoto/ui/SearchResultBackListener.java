/*
 * Toolbar back button handler for the search result screen that calls the activity's
 * onBackPressed.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultBackListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
