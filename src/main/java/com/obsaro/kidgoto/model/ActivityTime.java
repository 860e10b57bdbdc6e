/*
 * One entry of ActivityDetail's time list, read by Gson from the time_desc and desc keys.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

public class ActivityTime {
    @SerializedName("time_desc")
    private String timeDesc;
    @SerializedName("desc")
    private String desc;

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getDesc() {
        return desc;
    }

}
