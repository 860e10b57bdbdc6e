/*
 * A process-wide singleton that lazily creates one Volley RequestQueue and one ImageLoader that
 * shares it. setContext must be called before the first queue or loader access, because the queue
 * is built from that context on first use. A later context change does not affect a queue that
 * already exists. Every request added through addToRequestQueue is tagged with TAG, so the whole
 * group can be cancelled by tag.
 */
package com.obsaro.kidgoto.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private RequestQueue requestQueue;

    private ImageLoader imageLoader;

    private static VolleyManager instance;
    private Context context;
    public static final String TAG = VolleyManager.class.getSimpleName();
    public static synchronized VolleyManager getInstance() {
        if (instance == null) {
            instance = new VolleyManager();
        }
        return instance;
    }
    public void setContext(final Context context) {
        this.context = context;
    }
    public <T> void addToRequestQueue(final Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        // This call comes first so that the requestQueue field is non-null before the ImageLoader
        // is built on it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this.requestQueue,
                    new BitmapCache());
        }
        return this.imageLoader;
    }
}
