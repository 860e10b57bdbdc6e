/*
 * Applies one page of activities to a ListViewHolder the way ActivityListResponse does, but with
 * no loading state to close and no error listener. refresh replaces the rows and reattaches the
 * adapter; otherwise the page is appended and the adapter is told to redraw.
 */
package com.obsaro.kidgoto.response;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.ListViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListViewResponse implements Response.Listener {
    private ListViewHolder holder;
    private boolean refresh;

    public ListViewResponse(ListViewHolder holder, boolean refresh) {
        this.holder = holder;
        this.refresh = refresh;
    }

    public void handleResponse(JSONObject response) {
        try {
            holder.setNext(response.getString("next"));
            Gson gson = new Gson();
            Type listType = new ListViewTypeToken().getType();
            ArrayList<ActivityItem> items = gson.fromJson(
                    response.getJSONArray("results").toString(),
                    listType
            );

            if(refresh) {
                holder.setItems(items);
                holder.getListView().setAdapter(holder.getAdapter());
            }
            else {
                // A copy is needed because setItems clears the holder's list before adding.
                List<ActivityItem> list = new ArrayList<>();
                list.addAll(holder.getItems());
                list.addAll(items);
                holder.setItems(list);
                holder.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Missing keys or a malformed results array are only logged.
            Log.d("GoTogether", e.toString());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
