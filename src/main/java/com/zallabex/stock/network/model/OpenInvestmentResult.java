/*
 * Maps a JSON answer that holds a record id, user and broker ids, a cash id, a broker number, and
 * update and creation times.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OpenInvestmentResult {
    @SerializedName("id")
    public int id;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("broker_id")
    public int broker_id;
    @SerializedName("cash_id")
    public String cash_id;
    @SerializedName("broker_no")
    public String broker_no;
    @SerializedName("updated_at")
    public Date updated_at;
    @SerializedName("created_at")
    public Date created_at;

}
