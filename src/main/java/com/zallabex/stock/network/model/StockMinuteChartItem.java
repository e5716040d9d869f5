/*
 * One point of the minute chart: the time in milliseconds, the price and the volume.
 */
package com.zallabex.stock.network.model;

import java.util.Date;

public class StockMinuteChartItem {

    public long timestamp;
    public float price;
    public long volume;
    private Date mDate; // Date formate of timestamp

    /**
     * Creates the Date lazily and caches it, so later changes to timestamp are not seen.
     */
    public Date date() {
        if (mDate == null) {
            mDate = new Date(timestamp);
        }
        return mDate;
    }

    @Override
    public String toString() {
        // Calls date(), which fills the cache as a side effect.
        return "Minutes: " + date().toString() + " " + price + " " + volume;
    }

}
