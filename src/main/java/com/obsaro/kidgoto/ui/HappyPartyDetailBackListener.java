/*
 * Delegates a tap on HappyPartyDetailActivity's back button to onBackPressed, so it behaves like
 * the system Back key.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class HappyPartyDetailBackListener implements View.OnClickListener {
    final HappyPartyDetailActivity activity;

    HappyPartyDetailBackListener(HappyPartyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
