/*
 * Click handler for the time sort tab; it shows a long "Constructing" toast and leaves the list
 * order unchanged.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

class ActivitySortByTimeListener implements View.OnClickListener {
    final ActivityListFragment2 fragment;

    ActivitySortByTimeListener(ActivityListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getContext(), "Constructing", Toast.LENGTH_LONG).show();
    }

}
