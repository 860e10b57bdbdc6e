/*
 * Toggles the search clear button from the input's length after every edit.
 */
package com.obsaro.kidgoto.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the clear button while the search input has text and hides it when the input is empty.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;
    final ImageView clearButton;

    SearchTextWatcher(SearchActivity activity, ImageView clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button frees its space; deleting the last
        // character gives length 0 and hides it.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
