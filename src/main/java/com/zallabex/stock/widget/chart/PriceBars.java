package com.zallabex.stock.widget.chart;

import java.util.Arrays;

/**
 * contains following information:
 * <ul>
 * <li>valueMax, valueMin - extreme values of price bars, top and bottom
 * <li>bars - price values of grid lines
 * <li>zeroBarIndex - index of a zero level value
 * <li>priceLabels - labels for each line
 * </ul>
 *
 */
public class PriceBars {

    // extreme values of price bars, top and bottom
    public float valueMax;
    /**
     * ChartView places each bar's grid line by mapping it between valueMin and valueMax onto the
     * price area.
     */
    public float valueMin;

    // price values of grid lines
    public float[] bars;

    // index of a bar with zero value
    public int zeroBarIndex;

    // labels for each line
    public String[][] priceLabels;

    @Override
    public String toString() {
        // Prints only the bar values.
        return "Prices: " + Arrays.toString(bars);
    }
}
