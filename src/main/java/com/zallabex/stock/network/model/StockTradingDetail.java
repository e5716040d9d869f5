/*
 * The data needed to place a trade: lot size, position held, current price, order book levels, and
 * the order types allowed.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class StockTradingDetail {

    /**
     * 最小交易单位
     */
    @SerializedName("board_lot")
    public int boardLot;

    /**
     * 卖出持仓数量
     */
    @SerializedName("position")
    public int sellCount;

    /**
     * 实时成交
     */
    @SerializedName("realtime_price")
    public float realtimePrice;

    /**
     * 委托卖盘:0: 价格 1: 数量
     */
    public float[][] offers;

    /**
     * 买盘:0: 价格 1: 数量
     */
    public float[][] bids;

    /**
     * 支持的交易类型
     */
    @SerializedName("order_types")
    public OrderType[] orderTypes;

    /**
     * One allowed order type. title is the label to show, and value is a separate field.
     */
    public class OrderType {
        /**
         * 标题:限价
         */
        public String title;

        public String value;

        @Override
        public String toString() {
            // Returns title, which may be null if the key is missing.
            return this.title;
        }
    }
}
