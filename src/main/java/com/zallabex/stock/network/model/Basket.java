/*
 * Holds a stock basket as Gson reads it from JSON, with its author, tags, comments, return
 * figures, position scales and contest data as nested objects. SerializedName maps the server keys
 * onto the fields, including keys such as last_ajustment_time that differ from the field name.
 * marketType turns the market string into Stock.MarketType. The class implements Serializable, as
 * do PositionScale, ShipanData and Comment.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Basket implements Serializable {
    public String id;
    public String market;
    public String title;
    public String img;

    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("modified_at")
    public Date modifiedAt;

    public User author;
    public String description;

    @SerializedName("change_percent")
    public float changePercent;

    public boolean followed;
    @SerializedName("follows_count")
    public int followsCount;
    @SerializedName("comments_count")
    public int commentsCount;
    @SerializedName("likes_count")
    public int likes_count;

    /**
     * The return fields are boxed Double, so they stay null when the key is absent or null in the
     * JSON, while the float and int fields fall back to 0.
     */
    @SerializedName("return_from_start_on")
    public Double returnFromStart;

    @SerializedName("one_day_return")
    public Double oneDayReturn;

    @SerializedName("three_month_return")
    public Double threeMonthsReturn;

    @SerializedName("one_month_return")
    public Double oneMonthReturn;

    @SerializedName("one_year_return")
    public Double oneYearReturn;

    public Tag[] tags;
    public Comment[] comments;

    @SerializedName("last_ajustment_time")
    public Date lastAdjustmentTime;
    @SerializedName("ajustment_info_zh")
    public String adjustmentInfo;
    @SerializedName("ajustment_info_action")
    public Stock.Action adjustmentInfoAction;

    @SerializedName("position_scale")
    public PositionScale[] positionScale;

    public int contest;

    @SerializedName("shipan_data")
    public ShipanData shipanData;

    @SerializedName("realtime_index")
    public int realtimeIndex;

    /**
     * Maps the Chinese market label by exact string match: 美股 gives US, 港股 gives HK, 沪深 gives
     * SH_SZ, and any other text gives UNKNOWN. market must be non-null, since equals is called on
     * it.
     */
    public Stock.MarketType marketType() {
        if (market.equals("美股")) {
            return Stock.MarketType.US;
        } else if (market.equals("港股")) {
            return Stock.MarketType.HK;
        } else if (market.equals("沪深")) {
            return Stock.MarketType.SH_SZ;
        } else {
            return Stock.MarketType.UNKNOWN;
        }
    }

    /**
     * Prints id in brackets, then title, then the author's own toString; null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "[" + id + "]" + title + " Author:" + author;
    }


    /**
     * Non-static inner class for one position_scale entry: a name and its scale.
     */
    public class PositionScale implements Serializable {
        public String name;
        public float scale;
    }

    public class ShipanData implements Serializable {
        public float victory; // 胜率
        @SerializedName("total_percent")
        public float totalPercent;  // 总盈利
        @SerializedName("change_percent")
        public float changePercent; // 当日盈利
        @SerializedName("total_property")
        public float totalProperty; // 总资产
        @SerializedName("position_percent")
        public float positionPercent;   // 仓位
        @SerializedName("rank_change")
        public int rankChange;      // 排名变化
        @SerializedName("adjust_count")
        public int adjustCount;     // 调仓
        public String status;        // 审核状态
        @SerializedName("now_rank")
        public int nowRank;         // 当前排名
    }
}
