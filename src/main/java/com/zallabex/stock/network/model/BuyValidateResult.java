/*
 * Gson model holding a single trade id read from the trade_id key.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class BuyValidateResult {

    @SerializedName("trade_id")
    public String trade_id;
}
