/*
 * Toolbar back button handler that acts like the system back key by calling the activity's
 * onBackPressed.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class RecommendCommonBackListener implements View.OnClickListener {

    final RecommendCommonActivity activity;

    RecommendCommonBackListener(RecommendCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
