/*
 * Gson fills this from navigation payloads. The JSON key "goto" fills page, and "match_id" fills
 * matchId, which stays 0 when absent; page is matched against the three PAGE constants.
 */
package com.zallabex.stock.web.model;

import com.google.gson.annotations.SerializedName;

public class JsNavigation {
    public static final String PAGE_STOCK = "stock";
    public static final String PAGE_BASKET = "basket";
    public static final String PAGE_USER = "profile";

    @SerializedName("goto")
    public String page;
    public String id;
    // 股票名称
    public String name;
    // 股票代码
    public String symbol;
    // 组合场地
    @SerializedName("match_id")
    public int matchId;
}
