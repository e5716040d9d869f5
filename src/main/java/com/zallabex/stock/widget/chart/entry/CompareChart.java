/*
 * Line chart entry whose price-axis labels are one percentage string, formatted from the bar value
 * at the given position.
 */
package com.zallabex.stock.widget.chart.entry;

import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.chart.PriceBars;

import java.util.ArrayList;

public class CompareChart extends LineChartEntry {

    public CompareChart(ArrayList<Float> data, float volumeMinimum, int chartLength, int chartMaxLength, int strokeColor, float strokeWidth) {
        super(data, volumeMinimum, chartLength, chartMaxLength, strokeColor, strokeWidth);
    }

    @Override
    public Pair<String, String> priceLabels(PriceBars barMargin, int position) {
        float price = barMargin.bars[position];
        String value = NumberUtils.formatStockPricePercentage(price);
        // The second label is always null here; leftLabelOnly plays no part, since the inherited
        // priceLabels is not called.
        return new Pair<String, String>(value , null);
    }
}
