/*
 * Holds one market index quote: symbol, percent, change and index value, plus a realtimeUpdate
 * flag and a Trend. The symbol is the key for both lookups: getIndexName gives the Chinese display
 * name and marketType gives the market.
 */
package com.zallabex.stock.network.model;

public class IndexData {
    public String id;
    public String symbol;
    public float percent;
    public float change;
    public float index;

    // 用来标记该行情数据是否应该实时刷新
    public boolean realtimeUpdate = false;

    public String getName() {
        return getIndexName(symbol);
    }

    /**
     * Starts at SH_SZ, so a null or unlisted symbol also yields SH_SZ; bp and nasdq give US, and
     * hs gives HK.
     */
    public Stock.MarketType marketType() {
        Stock.MarketType type = Stock.MarketType.SH_SZ;
        if (symbol != null) {
            switch (symbol) {
                case "sh":
                    type =  Stock.MarketType.SH_SZ;
                    break;
                case "sz":
                    type = Stock.MarketType.SH_SZ;
                    break;
                case "csi300":
                    type = Stock.MarketType.SH_SZ;
                    break;
                case "gem":
                    type = Stock.MarketType.SH_SZ;
                    break;
                case "bp":
                    type = Stock.MarketType.US;
                    break;
                case "nasdq":
                    type = Stock.MarketType.US;
                    break;
                case "hs":
                    type = Stock.MarketType.HK;
                    break;
            }
        }

        return type;
    }

    /**
     * Returns null for a null symbol or one not in the switch, so getName can return null too.
     */
    public static String getIndexName(String symbol) {
        if (symbol != null) {
            switch (symbol) {
                case "sh":
                    return "上证指数";
                case "sz":
                    return "深证指数";
                case "csi300":
                    return "沪深300";
                case "gem":
                    return "创业板指";
                case "bp":
                    return "S&P 500";
                case "nasdq":
                    return "纳斯达克";
                case "hs":
                    return "恒生指数";
            }
        }

        return null;
    }

    public static enum Trend {
        Increase,
        Decrease,
        SameAsLast
    }
    /**
     * No method here sets trend, and it starts as null.
     */
    public Trend trend;
}
