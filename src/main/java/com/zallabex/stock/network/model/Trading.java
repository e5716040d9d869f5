package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A purchase just placed; its id is confirmed with the SMS code.
 */
public class Trading {
    @SerializedName("trading_id")
    public String tradingId;
}
