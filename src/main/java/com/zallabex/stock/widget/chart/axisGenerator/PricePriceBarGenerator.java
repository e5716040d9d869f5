/*
 * Picks price gridlines on rounded steps. For each line count from 3 to 6, calculateBars snaps the
 * range to a step taken from a fixed table. generate keeps the tightest result, labels each line
 * with its formatted price and appends the zero value as an extra final line.
 */
package com.zallabex.stock.widget.chart.axisGenerator;

import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.chart.PriceBars;

public class PricePriceBarGenerator implements PriceBarGenerator {

    private boolean drawZeroValue = true;

    public void setIsDrawZeroValue(boolean isDrawZeroValue) {
        this.drawZeroValue = isDrawZeroValue;
    }

    @Override
    public PriceBars generate(float min, float max, float zeroValue, float endValue) {
        PriceBars best = null;
        for (int i = 3; i < 7; i++) {
            PriceBars t = calculateBars(min, max, i);
            // The strict comparison keeps the smaller count when spans are equal. With min 12.3
            // and max 15.8, both 3 and 4 lines span 12..16, so 3 lines (12, 14, 16) win.
            if (best == null || (best.valueMax - best.valueMin) > (t.valueMax - t.valueMin)) {
                best = t;
            }
        }

        // One extra row holds the label of the appended zero value line; it stays empty when
        // drawing the zero value is off.
        final String[][] lables = new String[best.bars.length + 1][2];

        for (int i = 0; i < best.bars.length; i++) {
            final String label = NumberUtils.formatStockPrice(best.bars[i]);
            lables[i][0] = label;
            lables[i][1] = "";
        }

        if (drawZeroValue) {
            lables[lables.length - 1][0] = NumberUtils.formatStockPrice(zeroValue);
            lables[lables.length - 1][1] = "";
        } else {
            lables[lables.length - 1][0] = lables[lables.length - 1][1] = "";
        }
        best.priceLabels = lables;

        float[] numbers = new float[best.bars.length + 1];
        float[] lables0 = new float[best.bars.length + 1]; // 纯占位
        for (int i = 0; i < best.bars.length; i++) {
            numbers[i] = best.bars[i];
        }

        numbers[numbers.length - 1] = zeroValue;

        best.bars = numbers;
        // The appended zero value is always last, and zeroBarIndex points at it.
        best.zeroBarIndex = numbers.length - 1;

        return best;
    }

    private PriceBars calculateBars(float min, float max, int count) {
        double ymin, ymax;
        double value, value1;
        if (max == min) {
            // A flat series has no range, so it is widened around its value to keep the step above zero.
            float pad = max != 0 ? Math.abs(max) * 0.1f : 1f;
            min -= pad;
            max += pad;
        }
        // For 3 lines over 12.3..15.8, the tick is about 1.75 and rank rounds up to 10. 0.175
        // snaps to the table's 0.2, so the step is 2.
        double tickLength = (double) (max - min) / (count - 1);
        double rank = Math.pow(10, Math.ceil(Math.log10(tickLength)));

        double[] base = {0.1, 0.2, 0.25, 0.3, 0.4, 0.5, 0.6, 0.7, 0.75, 0.8, 0.9, 1.0};
        value = tickLength / rank;
        double mul = value;
        for (double i : base) {
            if (!(value > i)) {
                mul = i;
                break;
            }
        }
        value1 = mul * rank;

        // Bounds snap outward to step multiples, so 12.3 floors to 12 and 15.8 ceils to 16. The
        // lines start at ymin but need not end at ymax: 4 lines over the same range reach 18.
        ymin = Math.floor(min / value1) * value1;
        ymax = Math.ceil(max / value1) * value1;

        final PriceBars level = new PriceBars();
        level.valueMin = (float) ymin;
        level.valueMax = (float) ymax;

        final float[] lines = new float[count];
        for (int i = 0; i < count; i++) {
            lines[i] = (float) (ymin + i * value1);
        }

        level.bars = lines;

        return level;
    }
}
