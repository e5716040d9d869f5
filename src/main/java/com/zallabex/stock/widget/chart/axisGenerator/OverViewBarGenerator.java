/*
 * Produces a bare axis for an overview chart: the range is kept as given, and the only horizontal
 * line is the zero value, which is present while the flag is on (the default).
 */
package com.zallabex.stock.widget.chart.axisGenerator;

import com.zallabex.stock.widget.chart.PriceBars;

public class OverViewBarGenerator implements PriceBarGenerator {

    private boolean drawZeroValue = true;

    public void setIsDrawZeroValue(boolean isDrawZeroValue) {
        this.drawZeroValue = isDrawZeroValue;
    }

    @Override
    public PriceBars generate(float min, float max, float zeroValue, float endValue) {
        final PriceBars level = new PriceBars();

        level.bars = new float[0]; // 默认不画价格线
        level.valueMin = min;
        level.valueMax = max;
        level.zeroBarIndex = 0;

        // For example, min = max = 10 yields 9..11, so the range never has zero span.
        if (max == min) {
            level.valueMin = max - 1f;
            level.valueMax = max + 1f;
        }

        if (drawZeroValue) {
            level.bars = new float[]{zeroValue};
        }

        return level;
    }
}
