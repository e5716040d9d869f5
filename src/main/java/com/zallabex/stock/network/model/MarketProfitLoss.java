/*
 * Holds two Stock arrays from JSON, one under stocks and one under baskets.
 */
package com.zallabex.stock.network.model;

public class MarketProfitLoss {

    public Stock[] stocks;
    public Stock[] baskets;

}
