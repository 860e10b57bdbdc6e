/*
 * Makes a back button in BaiduNavActivity behave like the system Back key by calling
 * onBackPressed.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class BaiduNavBackListener implements View.OnClickListener {
    final BaiduNavActivity activity;

    BaiduNavBackListener(BaiduNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
