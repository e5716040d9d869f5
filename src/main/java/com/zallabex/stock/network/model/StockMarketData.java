/*
 * One chart bar: open, high, low and close prices, volume, and four moving averages, keyed by the
 * JSON "date" value.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StockMarketData {
    /**
     * The JSON key "date" is read into timestamp, which date() treats as milliseconds.
     */
    @SerializedName("date")
    public long timestamp;
    public double open;
    public double high;
    public double low;
    public double close;
    public long volume;

    public float ma5;
    public float ma10;
    public float ma20;
    public float ma30;

    @SerializedName("start_date")
    public String startDate; // YYYY-MM-DD
    @SerializedName("end_date")
    public String endDate; // YYYY-MM-DD

    private Date mDate; // Date formate of timestamp

    /**
     * Builds the Date once on the first call and caches it. Changes made to timestamp after that
     * are not reflected.
     */
    public Date date() {
        if (mDate == null) {
            mDate = new Date(timestamp);
        }
        return mDate;
    }

}
