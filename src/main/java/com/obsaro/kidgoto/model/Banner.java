/*
 * Holds one banner decoded by Gson: each field is filled from the JSON key named in its annotation
 * and stays 0 or null when that key is absent.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

/**
 * One banner from the banner JSON array.
 */
public class Banner {
    @SerializedName("position")
    private int position;
    @SerializedName("text")
    private String text;
    @SerializedName("image_key")
    private String imageKey;

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public String getImageKey() {
        return imageKey;
    }
}
