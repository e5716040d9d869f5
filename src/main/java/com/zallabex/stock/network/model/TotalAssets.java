package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Keys match the field names. Total property is a double, while today's profit is only a float.
 */
public class TotalAssets {
    @SerializedName("total_property")
    public double total_property;
    @SerializedName("today_profit")
    public float today_profit;
}
