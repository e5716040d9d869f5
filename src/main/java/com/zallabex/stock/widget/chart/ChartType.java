/*
 * Minute charts spanning one or five days, and daily, weekly or monthly candles.
 */
package com.zallabex.stock.widget.chart;

public enum ChartType {
    OneDayMinutes, FiveDaysMinutes, DailyCandle, WeeklyCandle, MonthlyCandle
}
