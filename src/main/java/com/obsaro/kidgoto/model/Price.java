/*
 * One price entry of ActivityDetail, holding a description and a money description read by Gson.
 */
package com.obsaro.kidgoto.model;

import com.google.gson.annotations.SerializedName;

public class Price {
    @SerializedName("desc")
    private String desc;
    @SerializedName("money_desc")
    private String moneyDesc;

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public String getDesc() {
        return desc;
    }
}
