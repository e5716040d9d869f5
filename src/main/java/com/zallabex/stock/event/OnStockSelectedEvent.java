/*
 * Event carrying one selected Stock, stored as given and returned unchanged.
 */
package com.zallabex.stock.event;

import com.zallabex.stock.network.model.Stock;

public class OnStockSelectedEvent {

    protected Stock stock;

    public OnStockSelectedEvent(Stock stock) {
        this.stock = stock;
    }

    public Stock getStock() {
        return stock;
    }
}
