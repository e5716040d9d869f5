/*
 * Turns quote data into a pair of chart entries, price on top and volume below, for minute and
 * candle charts. For minute data it keeps the nonzero prices and picks how many minute slots the x
 * axis spans from the market and chart type. It also chooses the baseline price and attaches axis
 * labels: fixed per-market sets for one-day charts, or month-day labels at each day break, found
 * by findGapIndices, for five-day charts. For candle data it sets the minutes each candle covers
 * and shows the last 60 candles.
 */
package com.zallabex.stock.utils;

import android.graphics.Color;

import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.widget.chart.axisGenerator.ZeroCenterPriceBarGenerator;
import com.zallabex.stock.widget.chart.entry.CandleChartEntry;
import com.zallabex.stock.widget.chart.entry.CandleVolumeBarChartEntry;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.entry.LineChartEntry;
import com.zallabex.stock.widget.chart.entry.VolumeBarChartEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.TradingSessionLabels;
import unnamed.HourlyTimeAxisLabels;
import unnamed.AlternateSessionLabels;

public class ChartUtils {

    /**
     * Returns, in ascending order, the index of each item that follows a long pause; index 0 is
     * never included, and zero or one item gives an empty list. Example: items at 15:00 one day
     * and 09:30 the next differ by 18.5 hours, so the later item's index is recorded.
     */
    private static ArrayList<Integer> findGapIndices (List<StockMinuteChartItem> allStockMinuteChartItems) {
        ArrayList<Integer> gapIndices = new ArrayList<Integer>();
        if (allStockMinuteChartItems.size() == 0) {
            return gapIndices;
        }
        StockMinuteChartItem previousItem = allStockMinuteChartItems.get(0);
        for (int i = 1; i < allStockMinuteChartItems.size(); i++) {
            StockMinuteChartItem item = allStockMinuteChartItems.get(i);
            // a gap of at least 10 hours between two items starts a new trading day
            if (item.timestamp - previousItem.timestamp >= 36000000L) {
                gapIndices.add(i);
            }
            previousItem = item;
        }

        return gapIndices;
    }

    public enum MarketType {
        SH_SZ, US, HK
    }

    public enum ChartType {
        OneDayMinutes, FiveDaysMinutes, DailyCandle, WeeklyCandle, MonthlyCandle
    }

    public static Pair<ChartEntry, ChartEntry> chartEntryForMinutesData(Stock stock, List<StockMinuteChartItem> chartItems, ChartType chartType, MarketType marketType, boolean genAllPriceBarLabels) {
        // Zero prices are dropped, so prices can be shorter than chartItems, while the volume
        // entry below receives every item.
        ArrayList<Float> prices = new ArrayList<Float>(chartItems.size());
        for (StockMinuteChartItem item : chartItems) {
            if ((double) item.price != 0) {
                prices.add(item.price);
            }
        }

        int tradingMinutesCount;
        switch (marketType) {
            case SH_SZ:
                tradingMinutesCount = StockUtils.tradingMinutesCountForMarketType(Stock.MarketType.SH_SZ);
                break;
            case US:
                tradingMinutesCount = StockUtils.tradingMinutesCountForMarketType(Stock.MarketType.US);
                break;
            case HK:
                tradingMinutesCount = StockUtils.tradingMinutesCountForMarketType(Stock.MarketType.HK);
                break;
            default:
                tradingMinutesCount = prices.size();
                break;
        }

        // The baseline defaults to the first nonzero price, or 1.0 when there is none; only the
        // one-day chart replaces it with the stock's previous close, and only when that is
        // nonzero.
        float previousClose = prices.size() > 0 ? prices.get(0) : 1.0f;
        ArrayList<Pair<Integer, String>> labels = null;
        if (chartType == ChartType.OneDayMinutes) {

            previousClose = (stock.previousClose == 0) ? previousClose : stock.previousClose;

            // With genAllPriceBarLabels false, the one-day chart gets no labels and labels stays
            // null.
            if (genAllPriceBarLabels) {
                switch (marketType) {
                    case SH_SZ:
                        labels = new TradingSessionLabels();
                        break;
                    case US:
                        labels = new HourlyTimeAxisLabels();
                        break;
                    case HK:
                        labels = new AlternateSessionLabels();
                        break;
                }
            }
        } else if (chartType == ChartType.FiveDaysMinutes) {
            // Integer division runs first, so the count is cut to whole tens and then halved: 245
            // becomes 24 * 5 = 120.
            tradingMinutesCount = tradingMinutesCount / 10 * 5;
            ArrayList<Integer> gapIndices = findGapIndices(chartItems);
            // Each label sits at the first item of a new day and shows its month and day; the
            // first day gets no label because index 0 is never a gap.
            labels = new ArrayList<Pair<Integer, String>>();
            for (int i = 0; i < gapIndices.size(); i++) {
                int index = gapIndices.get(i);
                String label = "";
                if (index < chartItems.size()) {
                    StockMinuteChartItem item = chartItems.get(index);
                    label = DateUtils.monthDay(new Date(item.timestamp));
                }
                labels.add(new Pair<Integer, String>(index, label));
            }
        } else {
            // Any other chart type sizes the axis to the number of nonzero prices.
            tradingMinutesCount = prices.size();
        }

        LineChartEntry priceChartEntry = new LineChartEntry(prices, previousClose, tradingMinutesCount, tradingMinutesCount, Color.parseColor("#0259a6"), 2.0f);
        ZeroCenterPriceBarGenerator barGenerator = new ZeroCenterPriceBarGenerator();
        if (!genAllPriceBarLabels) {
            barGenerator.setGenAllPriceBarLabels(false);
        }
        priceChartEntry.setPriceBarGenerator(barGenerator);
        priceChartEntry.mFillBeginColor = Color.parseColor("#aacce9ff");
        priceChartEntry.mFillEndColor = Color.parseColor("#aacce9ff");
        priceChartEntry.fillBelow = true;
        priceChartEntry.setLabels(labels);

        // Unlike the price entry, the volume entry takes stock.previousClose as given, even when
        // it is zero.
        ChartEntry volumeChartEntry = new VolumeBarChartEntry(chartItems, stock.previousClose, 0, tradingMinutesCount, tradingMinutesCount, 2.0f);
        return new Pair<ChartEntry, ChartEntry>(priceChartEntry, volumeChartEntry);
    }

    public static Pair<ChartEntry, ChartEntry> chartEntryForMinutesData(Stock stock, List<StockMinuteChartItem> chartItems, ChartType chartType, MarketType marketType) {
        return chartEntryForMinutesData(stock, chartItems, chartType, marketType, true);
    }

    public static Pair<ChartEntry, ChartEntry> chartEntryForCandleData(ArrayList<StockMarketData> marketDatas, ChartType chartType) {
        // Any type other than the three candle types leaves one minute per candle.
        int minutesPerSection = 1;
        switch (chartType) {
            case DailyCandle:
                minutesPerSection = 1440;
                break;
            case WeeklyCandle:
                minutesPerSection = 7200;
                break;
            case MonthlyCandle:
                minutesPerSection = 45000;
                break;
            default:
                break;
        }

        // Math.min(Math.max(n, 60), 60) always evaluates to 60, so 60 candles are visible, while
        // the total span is n or 60, whichever is larger; the first candle's open is the
        // reference, or 1.0 with no data.
        ChartEntry priceChartEntry = new CandleChartEntry(marketDatas, minutesPerSection, marketDatas.size() > 0 ? (float) marketDatas.get(0).open : 1.0f, Math.min(Math.max(marketDatas.size(), 60), 60), Math.max(marketDatas.size(), 60));
        ChartEntry volumeChartEntry = new CandleVolumeBarChartEntry(marketDatas, 0, Math.min(Math.max(marketDatas.size(), 60), 60), Math.max(marketDatas.size(), 60));

        // With 100 candles the range is 40 to 100; with 20 it is -40 to 20.
        priceChartEntry.setRange(marketDatas.size() - 60, marketDatas.size());
        volumeChartEntry.setRange(marketDatas.size() - 60, marketDatas.size());

        return new Pair<ChartEntry, ChartEntry>(priceChartEntry, volumeChartEntry);
    }

}
