/*
 * Search results grouped into three arrays: stocks, users and baskets.
 */
package com.zallabex.stock.network.model;

public class SearchResult {

    public Stock[] stocks;
    public User[] users;
    public Basket[] baskets;
}
