/*
 * Stores each JSON object Volley delivers, replacing the previous one, so a caller can read it
 * later through getJson; before any response arrives, getJson returns null.
 */
package com.obsaro.kidgoto.response;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class ContextJsonResponse implements Response.Listener {
    private Context context;
    private JSONObject json;

    public ContextJsonResponse(Context context) {
        this.context = context;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public void onResponse(Object response) {
        setJson((JSONObject) response);
    }
}
