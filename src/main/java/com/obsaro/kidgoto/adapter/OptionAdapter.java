/*
 * Lists key and value options in a dialog, one inflated row per entry with the key and the value
 * in two text views.
 */
package com.obsaro.kidgoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.model.KeyValue;

import java.util.List;

/**
 * Rows of the price and time dialogs: the key on the left, the value on the right.
 */
public class OptionAdapter extends BaseAdapter {
    private Context context;
    private List<KeyValue> options;

    public OptionAdapter(Context context, List<KeyValue> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Options have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no row is offered for reuse; both texts are set every time, so a
        // reused row never shows a stale pair.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        }
        ((TextView) view.findViewById(R.id.tvOptionKey)).setText(options.get(position).getKey());
        ((TextView) view.findViewById(R.id.tvOptionValue)).setText(options.get(position).getValue());
        return view;
    }
}
