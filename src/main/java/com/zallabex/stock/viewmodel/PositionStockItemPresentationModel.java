/*
 * Turns the fields of the inherited stock (average cost, held and available counts, today's change
 * and its percent, total value) into display strings through NumberUtils, and into an int colour
 * through ColorUtils. Each getter reads the stock afresh on every call, with nothing cached, so
 * the values always follow the current stock.
 */
package com.zallabex.stock.viewmodel;

import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;

public class PositionStockItemPresentationModel extends StockItemPresentationModel {
    /**
     * 持仓均价
     */
    public String getAverageCost() {
        return NumberUtils.formatStockPrice(stock.averageCost);
    }

    /**
     * 持仓
     */
    public String getPosition() {
        return NumberUtils.scaleLargeNumber(stock.count, 2, true);
    }

    /**
     * 可用股数
     */
    public String getPositionAvailable() {
        return NumberUtils.scaleLargeNumber(stock.availableCount, 2, true);
    }

    /**
     * 当日盈亏
     */
    public String getTodayProfitloss() {
        // Unlike the count getters, today's change goes through scaleLargeNumberChange, the only
        // one of these helpers built for a change value rather than a plain amount.
        return NumberUtils.scaleLargeNumberChange(stock.todayChange, 2, false);
    }

    /**
     * 当日盈亏百分比
     */
    public String getTodayProfitlossPercent() {
        return NumberUtils.formatStockPricePercentage(stock.todayChangePercent);
    }

    /**
     * 市值
     */
    public String getMarketValue() {
        return NumberUtils.scaleLargeNumber(stock.totalValue, 2, false);
    }

    /**
     * 文字颜色，跟当日盈亏百分比一致
     */
    public int getTextColor() {
        return ColorUtils.colorForStockPricePercent(stock.todayChangePercent);
    }
}
