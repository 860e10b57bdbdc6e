/*
 * Volley delivers each page of the activity list here, on success as a JSONObject with next and
 * results keys and on failure as a VolleyError. Each instance serves one request: refresh chooses
 * between replacing and appending rows, and hasMore chooses which loading state of the
 * DropDownListView to close.
 */
package com.obsaro.kidgoto.response;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.DropDownListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies one page of activities to a DropDownListHolder, either replacing or appending rows. A
 * failed request ends the list's refresh or load-more all the same.
 */
public class ActivityListResponse implements Response.Listener, Response.ErrorListener {
    private DropDownListHolder holder;
    private boolean refresh;
    private boolean hasMore;

    public ActivityListResponse(DropDownListHolder holder, boolean refresh, boolean hasMore) {
        this.holder = holder;
        this.refresh = refresh;
        this.hasMore = hasMore;
    }

    public void handleResponse(JSONObject response) {
        try {
            // Stored before parsing, so the next-page value is kept even when the results array
            // then fails to parse.
            holder.setNext(response.getString("next"));
            Gson gson = new Gson();
            Type listType = new ActivityListTypeToken().getType();
            ArrayList<ActivityItem> items = gson.fromJson(
                    response.getJSONArray("results").toString(),
                    listType
            );
            if(refresh) {
                holder.setItems(items);
                holder.getListView().setAdapter(holder.getAdapter());
            }
            else {
                // A new list is built because setItems clears the holder's list before copying;
                // for example, 10 held rows plus a 10-row page give 20.
                List<ActivityItem> list = new ArrayList<>();
                list.addAll(holder.getItems());
                list.addAll(items);
                holder.setItems(list);
                holder.getAdapter().notifyDataSetChanged();
            }

            // hasMore true closes the bottom load-more state; false closes the drop-down refresh.
            if(hasMore) holder.getListView().onBottomComplete();
            else holder.getListView().onDropDownComplete();
        } catch (Exception e) {
            Log.d("GoTogether", e.toString());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("GoTogether", error.toString());
        if(hasMore) holder.getListView().onBottomComplete();
        else holder.getListView().onDropDownComplete();
    }
}
