/*
 * Routes a tap on DetailActivity's back button to onBackPressed, matching the system Back key.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
