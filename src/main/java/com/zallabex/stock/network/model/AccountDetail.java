/*
 * Describes a trading account as Gson reads it from JSON. SerializedName maps the snake_case keys
 * onto float, array and nested-object fields. The nested Cash, Turnover, SectorRate and
 * MarketBoard classes hold the sub-objects. SectorRate also implements Parcelable, so sector
 * entries can be passed between Android components. AccountProfit has no JSON annotations and is
 * filled through its constructor. AccountDetail itself implements neither Serializable nor
 * Parcelable.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 账户详情
 */
public class AccountDetail {
    public String id;

    @SerializedName("total_property")
    public float totalProperty;       // 账户总资产
    @SerializedName("total_profit")
    public float totalProfit;         // 账户盈利值
    @SerializedName("total_profit_percent")
    public float totalProfitPercent;  // 账户盈利百分比
    @SerializedName("today_profit")
    public float todayProfit;         // 账户当日盈利值
    @SerializedName("today_profit_percent")
    public float todayProfitPercent;  // 账户当日盈利百分比
    @SerializedName("position_percent")
    public float positionPercent;     // 仓位
    @SerializedName("win_rate")
    public float[] winRate;           // 胜率
    @SerializedName("v_percent")
    public float[] percent;
    @SerializedName("total_cash")
    public Cash totalCash;            // 总现金
    @SerializedName("turnover_rate")
    public Turnover turnoverRate;     // 换手率

    @SerializedName("invest_sector_rates")
    public SectorRate[] investSectorRates;  // 投资行业

    @SerializedName("part_market_value")
    public MarketBoard[] marketBoards;      // 各板块市值情况

    @SerializedName("market_value")
    public String marketValue;       // 市值

    @SerializedName("current_cash_unit")
    public String currentCashUnit;      // 当前现金单位

    @SerializedName("share_url")
    public String shareUrl;             // 分享当日盈亏的页面地址

    /**
     * Has no SerializedName, so it is matched under the Gson instance's field naming policy; with
     * the default policy the JSON key is risk_analysis_usable as written.
     */
    public boolean risk_analysis_usable;   // 可否进行风险评测

    public static class Cash implements Serializable {  // 总现金
        @SerializedName("cash_unit")
        public String cashUnit;     // 现金单位
        @SerializedName("total_cash")
        public float totalCash;     // 总现金
    }

    public static class Turnover implements Serializable { // 换手率
        @SerializedName("average_rate")
        public float averageRate;   // 平均换手率
        @SerializedName("turnover_rate")
        public float turnoverRate;  // 换手率
    }

    public static class SectorRate implements Parcelable { // 投资行业
        public String name;         // 名称
        public float rate;           // 比率
        public String color;        // 颜色

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, rate and color in that order, and the Parcel constructor reads them back in
         * the same order. A field added here must be added at the same position there, or later
         * values are read into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeFloat(rate);
            parcel.writeString(color);
        }

        /**
         * Android uses this creator to rebuild SectorRate objects and arrays from a parcel;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<SectorRate> CREATOR = new Parcelable.Creator<SectorRate>() {
            public SectorRate createFromParcel(Parcel parcel) {
                return new SectorRate(parcel);
            }

            public SectorRate[] newArray(int size) {
                return new SectorRate[size];
            }
        };

        /**
         * Reads the three fields in the same order writeToParcel wrote them.
         */
        public SectorRate(Parcel parcel) {
            name = parcel.readString();
            rate = parcel.readFloat();
            color = parcel.readString();
        }
    }

    public static class MarketBoard { // 各板块市值情况
        public String name;         // 名称
        public String cname;        // 中文名称
        public float amount;        // 百万值
        public float delta;         // 盈亏金额
        public float percent;       // 百分比
    }

    public static class AccountProfit {
        public float profit;
        public float profitPercent;
        public String des;      // 描述信息

        /**
         * Stores the given profit, percentage and description as they are, with no rounding or
         * checks.
         */
        public AccountProfit(float profit, float profitPercent, String des) {
            super();
            this.profit = profit;
            this.profitPercent = profitPercent;
            this.des = des;
        }
    }
}
