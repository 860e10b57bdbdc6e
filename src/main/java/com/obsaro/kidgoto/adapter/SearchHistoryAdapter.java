/*
 * Shows each past search keyword as a one-line row in the platform's simple list layout, reading
 * the list it is given.
 */
package com.obsaro.kidgoto.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row per past keyword, over the activity's live history list.
 */
public class SearchHistoryAdapter extends ArrayAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> keywords) {
        super(context, android.R.layout.simple_list_item_1, keywords);
    }
}
