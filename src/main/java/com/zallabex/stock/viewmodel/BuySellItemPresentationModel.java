/*
 * Row model for a buy and sell table, with sell rows at positions 1 to 5 and buy rows after them.
 * Each row formats one BuySellData, deriving its label, placeholders, spacing and color from its
 * position, price and count.
 */
package com.zallabex.stock.viewmodel;

import android.graphics.Color;

import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;

import org.robobinding.itempresentationmodel.ItemContext;
import org.robobinding.itempresentationmodel.ItemPresentationModel;

public class BuySellItemPresentationModel implements ItemPresentationModel<StockTradingPresentationModel.BuySellData> {
    private String blank = "--";
    private StockTradingPresentationModel.BuySellData buySellData;
    private int textSize;

    public void setBlank(String blank) {
        this.blank = blank;
    }

    @Override
    public void updateData(StockTradingPresentationModel.BuySellData data, ItemContext itemContext) {
        // Stores the reference only; every getter reads buySellData, so updateData must run before
        // any getter is called.
        buySellData = data;
    }

    public String getTitle() {
        // Without a title, positions 1 to 5 count down after the sell prefix, so 1 gives 5 and 5
        // gives 1; after the buy prefix, position 6 gives 1 and position 7 gives 2.
        return buySellData.title != null ? buySellData.title :
                buySellData.position <= 5 ? "卖" + (6 - buySellData.position) : "买" + (buySellData.position - 5);
    }

    public String getPrice() {
        return (buySellData.price == 0) ? blank : NumberUtils.formatStockPrice(buySellData.price);
    }

    public String getCount() {
        // Zero shows the placeholder. Exact multiples of 10000, such as 30000, scale with no
        // decimals; others, such as 12345, scale with two.
        return (buySellData.count == 0) ? blank :
                buySellData.count % 10000 == 0 ? NumberUtils.scaleLargeNumber(buySellData.count, 0, true) :
                NumberUtils.scaleLargeNumber(buySellData.count, 2, true);
    }

    public int getNeedDownSpacing() {
        // Position 5 is the last sell row and 6 the first buy row, so the gap between them gets 0
        // on both sides; every other row gets 8.
        return buySellData.position == 5 ? 0 : 8;
    }

    public int getNeedUpSpacing() {
        return buySellData.position == 6 ? 0 : 8;
    }

    public int getTextColor() {
        // Black when sameAsClose holds; otherwise ColorUtils picks the color from priceChange.
        return buySellData.sameAsClose() ? Color.BLACK : ColorUtils.colorForStockPricePercent(buySellData.priceChange());
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public StockTradingPresentationModel.BuySellData getBuySellData() {
        return buySellData;
    }
}
