/*
 * The organizer part of ActivityDetail: a display name and a logo address, both read by Gson.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

public class Organizer {
    @SerializedName("real_name")
    private String realName;
    @SerializedName("logo")
    private String logo;

    public String getRealName() {
        return realName;
    }

    public String getLogo() {
        return logo;
    }
}
