/*
 * Builds a five-line axis centred on the zero value. The range becomes symmetric around it using
 * the larger distance to either end, and lines fall at quarter steps, each with a price and
 * percent-change label. The zero value is then appended as an extra last line.
 */
package com.zallabex.stock.widget.chart.axisGenerator;

import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.chart.PriceBars;

public class ZeroCenterPriceBarGenerator implements PriceBarGenerator {

    private boolean drawZeroValue = true;
    /**
     * When false, only the lowest and highest lines get labels; the inner rows hold empty strings.
     */
    private boolean genAllPriceBarLabels = true;

    public void setIsDrawZeroValue(boolean isDrawZeroValue) {
        this.drawZeroValue = isDrawZeroValue;
    }

    public void setGenAllPriceBarLabels(boolean b) {
        this.genAllPriceBarLabels = b;
    }

    @Override
    public PriceBars generate(float min, float max, float zeroValue, float endValue) {
        final PriceBars best = createBars(min, max, zeroValue);
        final String[][] lables = new String[best.bars.length + 1][2];

        for (int i = 0; i < best.bars.length; i++) {
            if (genAllPriceBarLabels == false && i != 0 && i != best.bars.length - 1) {
                lables[i][0] = "";
                lables[i][1] = "";
            } else {
                final String label = NumberUtils.formatStockPrice(best.bars[i]);
                final float percent = zeroValue == 0 ? 0 : (best.bars[i] - zeroValue) / zeroValue;
                lables[i][0] = label;
                // With a zero value of 0, the percent column is left empty instead of showing
                // 0.00%.
                lables[i][1] = zeroValue == 0 ? "" : String.format("%.2f%%", percent * 100);
            }
        }

        if (drawZeroValue) {
            lables[lables.length - 1][0] = NumberUtils.formatStockPrice(zeroValue);
            lables[lables.length - 1][1] = "0%";
        } else {
            lables[lables.length - 1][0] = lables[lables.length - 1][1] = "";
        }
        best.priceLabels = lables;

        float[] numbers = new float[best.bars.length + 1];
        for (int i = 0; i < best.bars.length; i++) {
            numbers[i] = best.bars[i];
        }

        numbers[numbers.length - 1] = zeroValue;

        best.bars = numbers;
        // The zero value sits last, and zeroBarIndex points at it. With drawing off, it is still
        // present but unlabelled.
        best.zeroBarIndex = numbers.length - 1;

        return best;
    }

    private PriceBars createBars(float min, float max, float zero) {
        PriceBars level = new PriceBars();
        float delta = Math.max(Math.abs(max - zero), Math.abs(zero - min));
        if (delta == 0) {
            delta = zero * 0.1f;
        }
        min = zero - delta;
        max = zero + delta;
        level.valueMin = min;
        level.valueMax = max;

        final float[] lines = new float[5];
        for (int i = 0; i < 5; i++) {
            lines[i] = min + i * delta / 2;
        }

        level.bars = lines;

        return level;
    }
}
