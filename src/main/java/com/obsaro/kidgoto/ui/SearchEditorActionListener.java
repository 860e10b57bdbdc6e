/*
 * Starts a search when the keyboard's Go, Search or Done action is pressed in the search box.
 */
package com.obsaro.kidgoto.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;
    final EditText input;

    SearchEditorActionListener(SearchActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The non-short-circuit | gives the same result as ||. Returning true consumes these
        // actions, while any other action returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO |
                actionId == EditorInfo.IME_ACTION_SEARCH |
                actionId == EditorInfo.IME_ACTION_DONE) {
            activity.search(input.getText().toString(), "输入法");
            return true;
        }
        return false;
    }
}
