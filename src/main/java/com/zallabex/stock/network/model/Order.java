/*
 * Models a trade order as read from JSON through Gson annotations, with nested enums for order
 * side, status, market and product kind. Each enum turns its constant into a Chinese display label
 * in toString, and Type and Status also turn it into a lowercase request value in toParam. The
 * per-stock lines of the order sit in the OrderDetail array. Order and OrderDetail implement
 * Serializable.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Order implements Serializable {
    public enum Type {
        @SerializedName("OrderSell")
        Sell,
        @SerializedName("OrderBuy")
        Buy,
        Unknown();

        @Override
        public String toString() {
            // The label starts as the unknown text, so Unknown shows it. The default branch only
            // assigns the same value again.
            String labelVal = "未知";
            switch (this) {
                case Sell: {
                    labelVal = "卖出";
                    break;
                }
                case Buy: {
                    labelVal = "买入";
                    break;
                }
                default: {
                    labelVal = "未知";
                }
            }
            return labelVal;
        }

        /**
         * Returns "buy" or "sell", which differ from the "OrderBuy"/"OrderSell" names read from
         * JSON. Unknown matches no case and returns null, so a caller building a request must
         * handle null.
         */
        public String toParam() {
            String param = null;
            switch (this) {
                case Buy: {
                    param = "buy";
                    break;
                }
                case Sell: {
                    param = "sell";
                    break;
                }
            }

            return param;
        }
    }

    /**
     * Each annotated name is the snake_case string used on the wire. Unknown is the only constant
     * without one.
     */
    public enum Status {
        @SerializedName("unconfirmed")
        Unconfirmed,
        @SerializedName("confirmed")
        Confirmed,
        @SerializedName("partial_completed")
        PartialCompleted,
        @SerializedName("completed")
        Completed,
        @SerializedName("cancelled")
        Cancelled,
        @SerializedName("expired")
        Expired,
        @SerializedName("error")
        Error,
        @SerializedName("cancelling")
        Cancelling,
        Unknown();

        @Override
        public String toString() {
            // Unknown has no case and keeps this initial label. Note that Confirmed is shown as
            // 执行中 (in progress), not as a word for confirmed.
            String val = "未知";
            switch (this) {
                case Cancelled: {
                    val = "交易取消";
                    break;
                }
                case Cancelling: {
                    val = "取消中";
                    break;
                }
                case Completed: {
                    val = "交易完成";
                    break;
                }
                case Confirmed: {
                    val = "执行中";
                    break;
                }
                case Error: {
                    val = "出错";
                    break;
                }
                case Expired: {
                    val = "失效";
                    break;
                }
                case PartialCompleted: {
                    val = "部分完成";
                    break;
                }
                case Unconfirmed: {
                    val = "未确认";
                    break;
                }
            }

            return val;
        }

        public String toParam() {
            // Each returned string equals that constant's @SerializedName, so a status read from
            // JSON maps back to the same text. For example, PartialCompleted gives
            // "partial_completed". Unknown has no case and returns null.
            String param = null;
            switch (this) {
                case Cancelled: {
                    param = "cancelled";
                    break;
                }
                case Cancelling: {
                    param = "cancelling";
                    break;
                }
                case Completed: {
                    param = "completed";
                    break;
                }
                case Confirmed: {
                    param = "confirmed";
                    break;
                }
                case Error: {
                    param = "error";
                    break;
                }
                case Expired: {
                    param = "expired";
                    break;
                }
                case PartialCompleted: {
                    param = "partial_completed";
                    break;
                }
                case Unconfirmed: {
                    param = "unconfirmed";
                    break;
                }
            }

            return param;
        }
    }

    /**
     * The JSON names are the Chinese market labels themselves.
     */
    public enum MarketType {
        @SerializedName("美股")
        US,
        @SerializedName("港股")
        HK,
        @SerializedName("沪深")
        SH_SZ;

        @Override
        public String toString() {
            // toString returns the same label as each constant's @SerializedName. All three
            // constants have a case, so the initial value is never returned.
            String val = "未知";
            switch (this) {
                case HK: {
                    val = "港股";
                    break;
                }
                case US: {
                    val = "美股";
                    break;
                }
                case SH_SZ: {
                    val = "沪深";
                    break;
                }
            }

            return val;
        }
    }

    /**
     * Reads "stock" and "basket" from JSON, and toString shows them as 个股 and 组合. Both constants
     * have a case.
     */
    public enum ProductType {
        @SerializedName("stock")
        Stock,
        @SerializedName("basket")
        Basket;

        @Override
        public String toString() {
            String val = "未知";
            switch (this) {
                case Stock: {
                    val = "个股";
                    break;
                }
                case Basket: {
                    val = "组合";
                    break;
                }
            }

            return val;
        }
    }

    /**
     * ID
     */
    public String id;

    /**
     * 类型
     */
    public Type type;

    /**
     * 状态
     */
    public Status status;

    /**
     * 标注
     */
    public String sn;

    /**
     * 佣金
     */
    public float commission;

    /**
     * 创建时间
     */
    @SerializedName("created_at")
    public Date createdAt;

    /**
     * 更新时间
     */
    @SerializedName("updated_at")
    public Date updatedAt;

    /**
     * 过期时间
     */
    public Date expiry;

    /**
     * 估算成本
     */
    @SerializedName("est_cost")
    public float estCost;

    /**
     * 真实成本
     */
    @SerializedName("real_cost")
    public float realCost;


    /**
     * 市场类型(美股 港股 沪深)
     */
    public MarketType market;

    /**
     * 成交所
     */
    public String exchange;

    /**
     * 个股 | 组合
     */
    @SerializedName("product_type")
    public ProductType productType;

    /**
     * Holds the per-stock lines. Each line repeats status, commission and the est/real cost fields
     * that the order also has at its top level.
     */
    @SerializedName("order_details")
    public OrderDetail[] orderDetails;

    /**
     * One stock within an order. The est_ and real_ keys come in pairs for both shares and cost.
     */
    public class OrderDetail implements Serializable {

        /**
         * 股票代码
         */
        @SerializedName("symbol")
        public String symbol;

        /**
         * 股票Id
         */
        @SerializedName("base_stock_id")
        public String stockId;

        /**
         * 交易时间
         */
        @SerializedName("trade_time")
        public Date tradeTime;


        /**
         * 货币形式
         */
        public String currency;

        /**
         * com_name and base_stock_name are two separate name fields, read into comName and
         * stockName.
         */
        @SerializedName("com_name")
        public String comName;

        /**
         * 仓位
         */
        @SerializedName("real_shares")
        public float realShares;

        /**
         * 仓位
         */
        @SerializedName("est_shares")
        public float estShares;

        /**
         * All monetary amounts on a line are floats, read from snake_case keys.
         */
        @SerializedName("est_cost")
        public float estCost;
        @SerializedName("real_cost")
        public float realCost;
        @SerializedName("average_cost")
        public float averageCost;
        @SerializedName("limit_price")
        public float limitPrice;

        /**
         * Uses the outer Order.Status enum, so each line can carry a status of its own, apart from
         * the order's status.
         */
        public Status status;

        /**
         * 佣金
         */
        public float commission;

        /**
         * 股票名称
         */
        @SerializedName("base_stock_name")
        public String stockName;

    }
}
