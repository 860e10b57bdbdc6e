/*
 * Binds party items to list rows: a row is inflated once and then reused, and each call fills it
 * from the item at its position, with the thumbnail fetched through the shared image loader.
 */
package com.obsaro.kidgoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.obsaro.kidgoto.R;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.util.VolleyManager;

import java.util.List;

/**
 * Rows of a party list. The list is the holder's live list, so a data change shows after
 * notifyDataSetChanged.
 */
public class HappyPartyAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityItem> items;

    public HappyPartyAdapter(Context context, List<ActivityItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the party ids, not positions.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when the list offers no recycled row; a reused row keeps its old texts
        // until each is set below, so every field must be set on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_happy_party, parent, false);
        }
        // The thumbnail URL goes to NetworkImageView, which loads it through the shared
        // ImageLoader and its cache; the browse count is formatted into the browsed string
        // resource.
        ActivityItem item = items.get(position);
        ((NetworkImageView) view.findViewById(R.id.ivThumbnail)).setImageUrl(
                item.getImgThumbnail(), VolleyManager.getInstance().getImageLoader());
        ((TextView) view.findViewById(R.id.tvItemTitle)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tvItemTime)).setText(item.getActivityTime());
        ((TextView) view.findViewById(R.id.tvItemPrice)).setText(item.getPrice());
        ((TextView) view.findViewById(R.id.tvItemTrack)).setText(
                context.getString(R.string.browsed, Integer.toString(item.getBrowsedCnt())));
        return view;
    }
}
