package com.zallabex.stock.network.realtime.model;

import com.zallabex.stock.network.model.Stock;
import com.google.gson.annotations.SerializedName;

/**
 * One realtime quote of a stock, from the socket's "tick" (full) or "tick_mini" payload. A mini
 * tick carries only some of the fields; the others stay null, so the boxed types tell a missing
 * value from a zero.
 */
public class Tick {
    @SerializedName("stock_id")
    public String stockId;

    @SerializedName("realtime_price")
    public Float realtimePrice;
    @SerializedName("change_price")
    public Float changePrice;
    @SerializedName("change_percent")
    public Float changePercent;
    public Float open;
    public Float high;
    public Float low;
    public Float volume;
    public Float turnover;
    @SerializedName("turnover_rate")
    public Float turnoverRate;
    public Float amplitude;
    @SerializedName("volume_ratio")
    public Float volumeRatio;
    @SerializedName("bid_ratio")
    public Float bidRatio;
    @SerializedName("trading_status")
    public String tradingStatus;
    /**
     * 卖盘 and 买盘, each row [price, amount].
     */
    public float[][] offers;
    public float[][] bids;

    /**
     * Copies the values this tick carries onto the stock; the stock keeps the others.
     */
    public void updateStock(Stock stock) {
        if (realtimePrice != null) stock.realtimePrice = realtimePrice;
        if (changePrice != null) stock.changePrice = changePrice;
        if (changePercent != null) stock.changePercent = changePercent;
        if (open != null) stock.open = open;
        if (high != null) stock.high = high;
        if (low != null) stock.low = low;
        if (volume != null) stock.volume = volume;
        if (turnover != null) stock.turnover = turnover;
        if (turnoverRate != null) stock.turnoverRate = turnoverRate;
        if (amplitude != null) stock.amplitude = amplitude;
        if (volumeRatio != null) stock.volumeRatio = volumeRatio;
        if (bidRatio != null) stock.bidRatio = bidRatio;
        if (tradingStatus != null) stock.tradingStatus = tradingStatus;
        if (offers != null) stock.offers = offers;
        if (bids != null) stock.bids = bids;
    }
}
