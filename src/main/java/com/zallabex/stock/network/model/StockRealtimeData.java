/*
 * A realtime quote for one stock: prices, changes, 52-week range, limit prices, capitalization
 * figures, and order book levels in offers and bids.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class StockRealtimeData {

    public String id;

    @SerializedName("realtime_price")
    public float realtimePrice;

    public float open;

    public float high;

    public float low;

    @SerializedName("change_percent")
    public float changePercent;

    @SerializedName("change_price")
    public float changePrice;

    /**
     * volume, the turnover rate, pe_ratio and trading_status are kept as strings, while the price
     * fields are floats.
     */
    public String volume;

    @SerializedName("high52_weeks")
    public float high52Weeks;

    @SerializedName("low52_weeks")
    public float low52Weeks;

    /**
     * The JSON key turnover_rate is read into the field named exchangeRate.
     */
    @SerializedName("turnover_rate")
    public String exchangeRate;

    @SerializedName("pe_ratio")
    public String peRatio;

    @SerializedName("trading_status")
    public String tradingStatus;

    @SerializedName("previous_close")
    public float previousClose;

    /**
     * 涨停价
     */
    @SerializedName("up_price")
    public float upPrice;

    /**
     * 跌停价
     */
    @SerializedName("down_price")
    public float downPrice;

    /**
     * 振幅
     */
    public float amplitude;

    /**
     * 市值
     */
    @SerializedName("market_capitalization")
    public float marketCapitalization;

    /**
     * 流通市值
     */
    @SerializedName("non_restricted_market_capitalization")
    public float nonRestrictedMarketCapitalization;

    /**
     * 净资产
     */
    @SerializedName("net_asset_rate")
    public float netAssetRate;

    /**
     * 卖盘:0: 价格 1: 数量
     */
    public float[][] offers;

    /**
     * 买盘:0: 价格 1: 数量
     */
    public float[][] bids;


    @Override
    public String toString() {
        // Prints only the id, for example "[id]abc".
        return "[id]" + this.id;
    }
}
