/*
 * One row of an activity list as Gson reads it from a JSON results array; unlike ActivityDetail,
 * price and activity_time arrive here as plain strings.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

public class ActivityItem {
    @SerializedName("img_thumbnail")
    private String imgThumbnail;
    @SerializedName("title")
    private String title;
    @SerializedName("activity_time")
    private String activityTime;
    @SerializedName("browsed_cnt")
    private int browsedCnt;
    @SerializedName("price")
    private String price;
    @SerializedName("id")
    private int id;

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    /**
     * The only setter, so the browse count can be changed in place after parsing while every other
     * field stays as read.
     */
    public void setBrowsedCnt(int browsedCnt) {
        this.browsedCnt = browsedCnt;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getPrice() {
        return price;
    }

    public int getBrowsedCnt() {
        return browsedCnt;
    }

    public int getId() {
        return id;
    }

}
