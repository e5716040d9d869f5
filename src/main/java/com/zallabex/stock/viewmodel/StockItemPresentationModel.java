/*
 * Row model for a list of stocks. updateData stores the Stock, and every getter reads or formats
 * one of its fields, so updateData must run before any getter.
 */
package com.zallabex.stock.viewmodel;

import android.view.View;

import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;

import org.robobinding.itempresentationmodel.ItemContext;
import org.robobinding.itempresentationmodel.ItemPresentationModel;

public class StockItemPresentationModel implements ItemPresentationModel<Stock> {
    protected Stock stock;

    @Override
    public void updateData(Stock stock, ItemContext itemContext) {
        this.stock = stock;
    }

    public String getStockName() {
        return stock.cnName;
    }

    public String getStockSymbol() {
        return stock.symbol;
    }

    public String getKeyword() {
        // Uses the spelling when it is present and non-empty, otherwise the symbol.
        return ((stock.chSpelling != null && !stock.chSpelling.isEmpty()) ? stock.chSpelling : stock.symbol);
    }

    public int getKeywordVisibility() {
        // Listed stocks (listedState 1) hide the state and show the keyword. Otherwise the keyword
        // turns INVISIBLE, keeping its space, while the state shows.
        return getStateVisibility() == View.GONE ? View.VISIBLE : View.INVISIBLE;
    }

    public String getRealtimePrice() {
        return NumberUtils.formatStockPrice(stock.realtimePrice);
    }

    public String getState() {
        return stock.getListedStateDescription();
    }

    public String getTradingState() {
        return stock.tradingStatus; // the stock's own trading status
    }

    public String getMinutesCharSnapshot() {
        return ""; // no snapshot available
    }

    public String getLimitUp() {
        return NumberUtils.formatStockPrice(stock.upPrice);
    }

    public String getLimitDown() {
        return NumberUtils.formatStockPrice(stock.downPrice);
    }

    public int getStateVisibility() {
        // Any listedState other than 1 shows the state text.
        return stock.listedState == 1 ? View.GONE : View.VISIBLE;
    }
}
