/*
 * Pairs a followed basket or stock with a price and a change, both nullable Double.
 */
package com.zallabex.stock.network.model;

public class FollowingAll {
    public Basket basket;
    public Stock stock;

    public Double price;
    public Double change;
}
