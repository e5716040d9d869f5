/*
 * Holds total property and today's profit. It is filled either by Gson through the empty
 * constructor or by hand from a raw JSONObject.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class TotalAssets {
    @SerializedName("total_property")
    public double total_property;
    @SerializedName("today_profit")
    public float today_profit;

    public TotalAssets() {
    }

    /**
     * Reads the totals from the answer of HttpManager.totalAccountsValue.
     */
    public TotalAssets(JSONObject json) {
        // optDouble returns NaN when the key is missing or not numeric, so absent values become
        // NaN rather than zero. The cast to float keeps NaN.
        total_property = json.optDouble("total_property");
        today_profit = (float) json.optDouble("today_profit");
    }
}
