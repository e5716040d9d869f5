/*
 * Holds one item attached to a feed entry, read from JSON: an article, basket, stock, news item,
 * plate or topic, told apart by type. Stock-like fields such as price, change and listed state
 * share the class with news fields such as source. stock_name, stock_symbol and stock_id have
 * their own fields next to name, symbol and id.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class FeedItem {
    /**
     * TYPE_ARTICLE, TYPE_NEWS and TYPE_TOPIC hold the same strings as the matching Feed constants.
     */
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_BASKET = "basket";
    public static final String TYPE_STOCK = "stock";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_PLATE = "plate";
    public static final String TYPE_TOPIC = "topic";

    public String id;   // 类似stock id，去掉了id前的字母I
    public String type; // article, basket, stock, news
    public String url;
    public String name;
    public String symbol;   // basket有symbol和id，表现类似stock

    @SerializedName("realtime_price")
    public float realtimePrice;
    @SerializedName("change_percent")
    public float changePercent;
    @SerializedName("main_value")
    public float mainValue;      // 主板块基金
    @SerializedName("main_percent")
    public float mainPercent;   // 主板块基金占交易额百分比
    @SerializedName("listed_state")
    public int listedState;    // 0=正常，1-摘牌到期，2-暂停上市，3-摘牌撤除，4-未上市，5-IPO了
    @SerializedName("total_return")
    public float totalReturn;
    public boolean followed;

    public String source;           // News的来源
    public String category;     // 板块名称

    @SerializedName("stock_name")
    public String stockName;

    @SerializedName("stock_symbol")
    public String stockSymbol;

    @SerializedName("stock_id")
    public String stockId;

    public String[] tags;


    /**
     * Includes the identity, price, listing and source fields but leaves out url, the main_
     * values, totalReturn, the stock_ fields and tags.
     */
    @Override
    public String toString() {
        return "FeedItem{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", realtimePrice=" + realtimePrice +
                ", changePercent=" + changePercent +
                ", listedState=" + listedState +
                ", followed=" + followed +
                ", source='" + source + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
