/*
 * A hot tag with numeric id and name; HotTagResponse shows the name as a clickable cell.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
