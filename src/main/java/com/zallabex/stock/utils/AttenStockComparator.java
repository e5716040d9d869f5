/*
 * Orders stocks so positioned ones come first; stocks with the same flag compare equal, so a
 * stable sort keeps their previous relative order.
 */
package com.zallabex.stock.utils;

import com.zallabex.stock.network.model.Stock;

import java.util.Comparator;

public class AttenStockComparator implements Comparator<Stock> {
    @Override
    public int compare(Stock stock1, Stock stock2) {
        if (stock1.positioned && !stock2.positioned) {
            return -1;
        }
        else if (!stock1.positioned && stock2.positioned) {
            return 1;
        }
        else {
            return 0;
        }
    }
}
