/*
 * Applies a search response to an EmptyStateListHolder: a code of 40000 swaps the empty view for
 * the error view, while any other code parses the results, replaces or appends rows as
 * ActivityListResponse does, and closes the list's loading state chosen by hasMore.
 */
package com.obsaro.kidgoto.response;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obsaro.kidgoto.model.ActivityItem;
import com.obsaro.kidgoto.model.EmptyStateListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class SearchResultResponse implements Response.Listener {
    private EmptyStateListHolder holder;
    private boolean refresh;
    private boolean hasMore;
    private Logger logger;

    public SearchResultResponse(EmptyStateListHolder holder, boolean refresh, boolean hasMore) {
        this.holder = holder;
        this.refresh = refresh;
        this.hasMore = hasMore;
        this.logger = Logger.getLogger(SearchResultResponse.class);
    }

    public void handleResponse(JSONObject response) {
        try {
            // Cleared on every response, so a search never keeps a next-page value.
            holder.setNext(null);
            // The body must carry an integer code; if it is absent, getInt throws and only the
            // catch's log runs.
            if(response.getInt("code") == 40000) {
                holder.getEmptyView().setVisibility(View.GONE);
                holder.getErrorView().setVisibility(View.VISIBLE);
            }
            else {
                Gson gson = new Gson();
                Type listType = new SearchResultTypeToken().getType();
                ArrayList<ActivityItem> items = gson.fromJson(
                        response.getJSONArray("results").toString(),
                        listType
                );

                if(refresh) {
                    holder.setItems(items);
                    holder.getListView().setAdapter(holder.getAdapter());
                }
                else {
                    // Copying first matters because setItems clears the holder's list; for
                    // example, 5 shown rows plus 5 new ones give 10.
                    List<ActivityItem> list = new ArrayList<>();
                    list.addAll(holder.getItems());
                    list.addAll(items);
                    holder.setItems(list);
                    holder.getAdapter().notifyDataSetChanged();
                }

                // hasMore true closes load-more; false closes the drop-down refresh.
                if(hasMore) holder.getListView().onBottomComplete();
                else holder.getListView().onDropDownComplete();
            }
        } catch (Exception e) {
            Log.d("GoTogether", e.toString());
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
