/*
 * Search button handler that passes the current input text, untrimmed, to SearchActivity.search
 * together with the label for the statistics event.
 */
package com.obsaro.kidgoto.ui;

import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final EditText input;

    SearchClickListener(SearchActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // 按下了搜索键，查询结果
        activity.search(input.getText().toString(), "按钮");
    }
}
