/*
 * A two-dimensional double table in datas, plus a unit string.
 */
package com.zallabex.stock.network.model;

public class TradingMarketData {
    public double[][] datas;

    public String unit;
}
