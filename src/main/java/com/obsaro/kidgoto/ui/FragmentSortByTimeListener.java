/*
 * Click handler for the time sort tab; it only shows a long toast through the fragment's context
 * and leaves the list as it is.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.Toast;

class FragmentSortByTimeListener implements View.OnClickListener {

    final ActivityListFragment fragment;

    FragmentSortByTimeListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getContext(), "Constructing", Toast.LENGTH_LONG).show();
    }
}
