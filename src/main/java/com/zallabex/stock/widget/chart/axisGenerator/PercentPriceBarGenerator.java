/*
 * Splits the range into evenly spaced lines, each labelled with its percent change from the zero
 * value and with its raw value. The line count and zero index come from parallel tables, picked by
 * where the zero value sits in the range.
 */
package com.zallabex.stock.widget.chart.axisGenerator;

import com.zallabex.stock.widget.chart.PriceBars;

public class PercentPriceBarGenerator implements PriceBarGenerator {

    @Override
    public PriceBars generate(float min, float max, float zeroValue, float endValue) {

        final float zeroLevels[] = {0.00f, 0.2f, 1f / 4f, 0.333333f, 2f / 5f, 1f / 2f, 3f / 5f, 0.666666f, 3f / 4f, 4f / 5f};
        final int countOfLevels[] = {4, 5, 4, 3, 5, 4, 5, 3, 4, 5};
        final int zeroIndexOfLevels[] = {0, 1, 1, 1, 2, 1, 3, 2, 3, 4};

        int index = 0;
        float maxCahedValue = 0;

        float v = (zeroValue - min) / (max - min);
        for (int i = 0; i < zeroLevels.length; i++) {
            // For v strictly between 0 and 1, a candidate scores 1 when it equals v and less the
            // more they differ. For v = 0.5, 1/2 scores 1 and 3/5 scores 0.8, so index 5 wins;
            // ties keep the earlier index.
            float value = Math.min(zeroLevels[i] / v, (1 - zeroLevels[i]) / (1 - v));
            if (value > maxCahedValue) {
                maxCahedValue = value;
                index = i;
            }
        }

        int[] config = {countOfLevels[index], zeroIndexOfLevels[index]};

        final int count = config[0];
        final PriceBars level = new PriceBars();
        level.valueMin = min;
        level.valueMax = max;
        level.zeroBarIndex = config[1];

        final float[] lines = new float[count];
        final String[][] lables = new String[count][2];

        for (int i = 0; i < count; i++) {
            // With min 90, max 110 and 4 lines, the lines are 90, 95, 100 and 105; max itself gets
            // no line.
            lines[i] = min + i * (max - min) / count;
            float percent = zeroValue == 0 ? 0 : (lines[i] - zeroValue) / zeroValue;
            lables[i][0] = String.format("%.2f%%", percent * 100);
            lables[i][1] = String.valueOf(lines[i]);
        }

        level.bars = lines;
        level.priceLabels = lables;

        return level;
    }
}
