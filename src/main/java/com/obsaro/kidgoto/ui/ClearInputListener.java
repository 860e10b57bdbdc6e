/*
 * Click handler for the clear button that empties the search input it was constructed with.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.EditText;

class ClearInputListener implements View.OnClickListener {

    final SearchActivity activity;
    final EditText input;

    ClearInputListener(SearchActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // 清除输入框的内容
        input.setText("");
    }
}
