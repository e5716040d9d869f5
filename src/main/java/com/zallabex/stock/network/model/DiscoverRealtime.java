/*
 * Holds a realtime discover payload from JSON: a notification count, a list of panels and lists of
 * hot stocks. Each Panel carries user, stock and basket fields together, and the TYPE_ constants
 * name the type values for user, stock and basket.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscoverRealtime {
    @SerializedName("notification_count")
    public int notificationCount;

    public Panel[] panels;
    public Hot[] hots;


    public class Panel {
        public static final int TYPE_USER = 1;
        public static final int TYPE_STOCK = 2;
        public static final int TYPE_BASKET = 3;


        @SerializedName("user_id")
        public String userId;
        @SerializedName("username")
        public String userName;
        public String avatar;
        public String symbol;

        @SerializedName("basket_id")
        public String basketId;
        public String title;
        @SerializedName("total_profit")
        public float totalProfit;   // 盈亏
        @SerializedName("stock_id")
        public String stockId;
        @SerializedName("stock_name")
        public String stockName;
        @SerializedName("realtime_price")
        public float realtimePrice; // 实时价格
        @SerializedName("change_percent")
        public float changePercent; // 变更比例

        @SerializedName("one_month_return")
        public float oneMonthReturn; // 一个月收益

        @SerializedName("basket_title")
        public String basketTitle;

        public int contest;

        /**
         * Starts at -1, which matches none of TYPE_USER, TYPE_STOCK or TYPE_BASKET.
         */
        public int type = -1;
    }


    /**
     * Static, unlike Panel, so it can be created without a DiscoverRealtime instance.
     */
    public static class Hot {
        public String title;

        public Stock[] stocks;
    }
}
