/*
 * Back button handler on the search toolbar that calls the activity's onBackPressed.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class SearchBackListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
