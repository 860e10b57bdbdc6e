/*
 * Gives CitySwitchActivity's back button the same effect as the system Back key by delegating to
 * onBackPressed.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;

class CitySwitchBackListener implements View.OnClickListener {
    final CitySwitchActivity activity;

    CitySwitchBackListener(CitySwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
