/*
 * One row of a touch-select list, with price and count kept as display strings.
 */
package com.zallabex.stock.network.model;

import android.graphics.Color;

public class TouchSelectListData {
    /**
     * Defaults to black until it is set.
     */
    public int priceColor = Color.BLACK;
    public String price;
    public String count;
    public String title;
}
