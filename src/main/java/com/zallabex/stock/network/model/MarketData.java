/*
 * Holds a market name and two numeric tables read from JSON, one under market_data and one under
 * basket; toString needs marketData to be non-null.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class MarketData {
    @SerializedName("market_name")
    public String marketName;

    @SerializedName("market_data")
    public Double[][] marketData;

    @SerializedName("basket")
    public Double[][] basketMarketData;

    @Override
    public String toString() {
        return marketName + " data["+Integer.toString(marketData.length)+"]";
    }
}
