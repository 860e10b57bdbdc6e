/*
 * Holds one activity's full record as Gson reads it from JSON, each field filled from the key in
 * its @SerializedName, with keys absent from the JSON leaving null, or 0 for the int fields. There
 * are no setters, so values come only from deserialization, and ActivityDetailResponse reads them
 * through the getters to fill the detail screen.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDetail {
    @SerializedName("activity_time_desc")
    private String activityTimeDesc;
    @SerializedName("activity_time")
    private List<ActivityTime> activityTimes;
    @SerializedName("title")
    private String title;
    @SerializedName("browsed_cnt")
    private int browsedCnt;
    @SerializedName("location")
    private String location;
    @SerializedName("organizer")
    private Organizer organizer;
    /**
     * Several price entries, apart from the single priceDesc text that the detail screen shows.
     */
    @SerializedName("price")
    private List<Price> prices;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("img_poster")
    private String imgPoster;
    /**
     * Passed as a whole list to RegionChecker.isInMainland; a null or empty list disables the
     * location row.
     */
    @SerializedName("location_point")
    private List<Double> locationPoint;
    @SerializedName("price_desc")
    private String priceDesc;
    @SerializedName("contacter")
    private String contacter;
    @SerializedName("contact_phone")
    private String contactPhone;
    @SerializedName("detail_url")
    private String detailUrl;
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getContacter() {
        return contacter;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getActivityTimeDesc() {
        return activityTimeDesc;
    }

    public List<ActivityTime> getActivityTimes() {
        return activityTimes;
    }

    public String getTitle() {
        return title;
    }

    public int getBrowsedCnt() {
        return browsedCnt;
    }

    public String getLocation() {
        return location;
    }

    public Organizer getOrganizer() {
        return organizer;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImgPoster() {
        return imgPoster;
    }

    public List<Double> getLocationPoint() {
        return locationPoint;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

}
