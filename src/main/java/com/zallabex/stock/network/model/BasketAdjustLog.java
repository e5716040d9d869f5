/*
 * Holds one basket adjustment record from JSON: when it was made, the per-stock weight changes,
 * and its state. Gson turns the numeric state strings into State constants through SerializedName,
 * and getStringRes picks a string resource for the states that show a label.
 */
package com.zallabex.stock.network.model;

import com.zallabex.stock.R;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/*
 调仓记录
 */
public class BasketAdjustLog {
    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("basket_adjust_logs")
    public StockAdjustEntry[] stockEntries;

    public State state;

    /**
     * Only codes 0, 1, 2, 4 and 5 are mapped; no constant has code 3.
     */
    public enum State {
        @SerializedName("0")
        Success1,  // 成交
        @SerializedName("1")
        NotTraded, // 未成交
        @SerializedName("2")
        Success2, // 成交
        @SerializedName("4")
        CancelBySystem, // 系统取消
        @SerializedName("5")
        MergeBySystem;  // 系统合并

        /**
         * Returns a string resource id only for NotTraded and CancelBySystem. Every other state
         * returns 0, so callers must treat 0 as no label rather than pass it to getString.
         */
        public int getStringRes() {
            switch (this) {
                case NotTraded:
                    return R.string.not_traded;
                case CancelBySystem:
                    return R.string.cancel_by_system;
                default:
                    return 0;
            }
        }
    }


    public class StockAdjustEntry {
        @SerializedName("stock_id")
        public String stockId;

        @SerializedName("stock_name")
        public String stockName;

        @SerializedName("weight_to")
        public float weightTo;

        @SerializedName("weight_from")
        public float weightFrom;

        @SerializedName("stock_price")
        public float stockPrice;

        @SerializedName("action_desc")
        public String actionDesc;

        public Stock.Action action;
    }


    /**
     * stockEntries must be non-null, since its length is read unconditionally.
     */
    @Override
    public String toString() {
        return createdAt + ":" + Integer.toString(stockEntries.length) + "entries";
    }
}
