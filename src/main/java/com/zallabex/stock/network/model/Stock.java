package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A stock, index or basket as the lists, the detail page and the position pages show it. Baskets
 * in the following and position lists come as Stock too, with isBasket set, a title and a
 * realtimeIndex instead of a price.
 */
public class Stock implements Parcelable {

    public enum MarketType {
        US,
        HK,
        SH_SZ,
        INDEX_US,
        INDEX_CN,
        UNKNOWN
    }

    /**
     * Adjustment of a stock in a basket. Unknown is last, so it is the fallback of
     * NullToDefaultEnumTypeAdapterFactory.
     */
    public enum Action {
        New,
        UnChanged,
        Delete,
        Increase,
        Decrease,
        Unknown;

        @Override
        public String toString() {
            switch (this) {
                case New:
                    return "新建";
                case UnChanged:
                    return "不变";
                case Delete:
                    return "清仓";
                case Increase:
                    return "加仓";
                case Decrease:
                    return "减仓";
                default:
                    return "--";
            }
        }
    }

    /**
     * The user's holding of this stock in one broker account. The entry with brokerNo "all" sums
     * every account.
     */
    public static class Position {
        @SerializedName("account_id")
        public String accountId;
        @SerializedName("broker_no")
        public String brokerNo;
        @SerializedName("broker_name")
        public String brokerName;
        public int shares;
        @SerializedName("avg_cost")
        public float avgCost;
        @SerializedName("market_value")
        public float marketValue;
        @SerializedName("total_cost")
        public float totalCost;
        @SerializedName("current_change")
        public float currentChange;
        @SerializedName("current_change_percent")
        public float currentChangePercent;
        @SerializedName("total_change")
        public float totalChange;
        @SerializedName("total_change_percent")
        public float totalChangePercent;
    }

    /**
     * Net fund flow of one day; date is yyyy-MM-dd.
     */
    public static class FundFlow {
        public String date;
        public float value;
    }

    public String id;
    public String name;
    @SerializedName("cn_name")
    public String cnName;
    public String symbol;
    /**
     * The market's Chinese name: "美股", "港股" or "沪深".
     */
    public String market;
    @SerializedName("ch_spelling")
    public String chSpelling;

    /**
     * Basket rows: the basket's title and index value.
     */
    @SerializedName("is_basket")
    public boolean isBasket;
    public String title;
    @SerializedName("realtime_index")
    public float realtimeIndex;

    @SerializedName("is_index")
    public boolean isIndex;
    public boolean followed;
    public boolean positioned;
    @SerializedName("exist_reminder")
    public boolean existReminder;
    /**
     * 0 未上市, 1 正常交易, 2 停牌, 3 退市
     */
    @SerializedName("listed_state")
    public int listedState;
    @SerializedName("trading_status")
    public String tradingStatus;
    @SerializedName("trading_time")
    public String tradingTime;
    public int contest;
    @SerializedName("comments_count")
    public int commentsCount;

    @SerializedName("realtime_price")
    public float realtimePrice;
    @SerializedName("change_percent")
    public float changePercent;
    @SerializedName("change_price")
    public float changePrice;
    @SerializedName("previous_close")
    public float previousClose;
    public float open;
    public float high;
    public float low;
    @SerializedName("high52_weeks")
    public float high52Weeks;
    @SerializedName("low52_weeks")
    public float low52Weeks;
    /**
     * 涨停价 and 跌停价
     */
    @SerializedName("up_price")
    public float upPrice;
    @SerializedName("down_price")
    public float downPrice;
    public float volume;
    public float turnover;
    @SerializedName("turnover_rate")
    public float turnoverRate;
    public float amplitude;
    @SerializedName("volume_ratio")
    public float volumeRatio;
    @SerializedName("bid_ratio")
    public float bidRatio;
    @SerializedName("pe_ratio")
    public float peRatio;
    /**
     * Negative when unknown.
     */
    public float eps;
    public float dividend;
    @SerializedName("market_capitalization")
    public float marketCapitalization;
    @SerializedName("non_restricted_market_capitalization")
    public float nonRestrictedMarketCapitalization;
    @SerializedName("net_asset_rate")
    public float netAssetRate;
    @SerializedName("board_lot")
    public int boardLot;
    /**
     * 卖盘 and 买盘, each row [price, amount].
     */
    public float[][] offers;
    public float[][] bids;

    /**
     * Fund flow: large inflow, inflow, outflow, large outflow; and the daily net flow.
     */
    @SerializedName("flow_charts")
    public float[] flowCharts;
    @SerializedName("funds_flow")
    public FundFlow[] fundsFlow;

    @SerializedName("stock_follow_friends")
    public User[] stockFollowFriends;
    @SerializedName("stock_position_friends")
    public User[] stockPositionFriends;
    public Position[] position;

    /**
     * In a basket: the stock's weight as a fraction, its position and its last adjustment.
     */
    public float weight;
    @SerializedName("single_position")
    public float singlePosition;
    public Action action;

    /**
     * In an investment product.
     */
    @SerializedName("investment_change_percent")
    public float investmentChangePercent;
    @SerializedName("investment_change_percent_name")
    public String investmentChangePercentName;

    /**
     * In an account's positions.
     */
    public int count;
    @SerializedName("available_count")
    public int availableCount;
    @SerializedName("average_cost")
    public float averageCost;
    @SerializedName("total_value")
    public float totalValue;
    @SerializedName("today_change")
    public float todayChange;
    @SerializedName("today_change_percent")
    public float todayChangePercent;
    @SerializedName("total_change")
    public float totalChange;
    @SerializedName("total_change_percent")
    public float totalChangePercent;

    /**
     * Maps the Chinese market label like Basket.marketType(); any other value, null included,
     * gives UNKNOWN.
     */
    public MarketType marketType() {
        if ("美股".equals(market)) {
            return MarketType.US;
        } else if ("港股".equals(market)) {
            return MarketType.HK;
        } else if ("沪深".equals(market)) {
            return MarketType.SH_SZ;
        } else {
            return MarketType.UNKNOWN;
        }
    }

    /**
     * A basket's price is its index value.
     */
    public float getRealtimePrice() {
        return isBasket ? realtimeIndex : realtimePrice;
    }

    public String getListedStateDescription() {
        switch (listedState) {
            case 0:
                return "未上市";
            case 1:
                return "交易中";
            case 2:
                return "停牌";
            case 3:
                return "已退市";
            default:
                return "--";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The stock travels as its Gson JSON, so every field comes back, as it does for the Gson
     * strings that PositionClickListener puts in its intent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<Stock> CREATOR = new Parcelable.Creator<Stock>() {
        public Stock createFromParcel(Parcel parcel) {
            return new Gson().fromJson(parcel.readString(), Stock.class);
        }

        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
