/*
 * Holds the scroll and zoom state shared by chart entries: the visible index range, how many items
 * fit on screen, the pixel scroll offset and the value extremes that subclasses compute. chartMove
 * turns a pixel drag into a chartScale call with unchanged size. chartScale derives a new size and
 * start, clamps them to the data, then goes through setRange so subclasses can refresh their
 * extremes. Axis lines are delegated to the configured generator.
 */
package com.zallabex.stock.widget.chart.entry;

import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PriceBarGenerator;

import java.util.ArrayList;

import org.apache.commons.lang3.NotImplementedException;

public abstract class BaseChartEntry implements ChartEntry {

    private float zeroLevel;
    private float minLevel;
    private float maxLevel;
    private int rangeStartIndex;
    private int rangeEndIndex;
    private int chartMaxSizeValue;
    private int chartSizeValue;
    /**
     * Pixel position of the first visible item, equal to rangeStart times the width of one item
     * slot; setCanvasWidth and chartScale keep it in step.
     */
    private float scrollOffset = 0f;
    private int dataMaxSize;
    private float canvasWidth;
    private PriceBarGenerator priceBarGenerator;
    private ArrayList<Pair<Integer, String>> xLabelList = null;

    public void setZero(float value) {
        zeroLevel = value;
    }

    public void setMin(float value) {
        minLevel = value;
    }

    public void setMax(float value) {
        maxLevel = value;
    }

    public void setDataMaxSize(int size) {
        dataMaxSize = size;
    }

    public void setPriceBarGenerator(PriceBarGenerator generator) {
        priceBarGenerator = generator;
    }

    public void setLabels(ArrayList<Pair<Integer, String>> array) {
        xLabelList = array;
    }

    @Override
    public float maxValue() {
        return maxLevel;
    }

    @Override
    public float minValue() {
        return minLevel;
    }

    @Override
    public float zeroValue() {
        return zeroLevel;
    }

    @Override
    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
        // For example, width 1000, chart size 50 and start 100 give 20 px per item and an offset
        // of 2000.
        scrollOffset = rangeStart() * (this.canvasWidth / chartSize());
    }

    @Override
    public void setRange(int start, int end) {
        // Arguments may come in either order; setRange(30, 10) on 20 items gives start 10 and end
        // 20.
        rangeStartIndex = Math.max(0, Math.min(start, end));
        rangeEndIndex = Math.min(dataSize(), Math.max(start, end));
    }

    @Override
    public int rangeStart() {
        return rangeStartIndex;
    }

    @Override
    public int rangeEnd() {
        return rangeEndIndex;
    }

    @Override
    public int rangeSize() {
        return rangeEnd() - rangeStart();
    }

    @Override
    public boolean chartScale(float pivot, float pivotFocus, float newPivot, float newPivotFocus) {
        // Equal focus values mean a pure drag and keep the size. Otherwise the size scales by the
        // ratio of the pivot change to the focus change and is capped at chartMaxSize.
        int currentSize = chartSizeValue;
        int nextSize = 0;
        if (newPivotFocus == pivotFocus) {
            nextSize = currentSize;
        } else {
            nextSize = Math.round((newPivot - pivot) / (newPivotFocus - pivotFocus) * currentSize);
            nextSize = Math.min(nextSize, chartMaxSizeValue);
        }

        // The new start is the index under the pivot (pivot times size plus the current start)
        // minus the new size times the focus. Each step is rounded, and the result is kept at zero
        // or above.
        int nextRangeStart = Math.round(pivot * currentSize + rangeStartIndex);
        nextRangeStart = Math.round(nextRangeStart - nextSize * pivotFocus);
        nextRangeStart = Math.max(nextRangeStart, 0);

        if (nextRangeStart + nextSize > dataMaxSize) {
            // 确保最右边的蜡烛图始终是 K 线的最右边那一根
            nextRangeStart = dataMaxSize - nextSize;
        }

        int nextRangeEnd = Math.min(nextRangeStart + nextSize, dataSize());
        boolean scaled = false;
        if (nextSize != chartSizeValue) {
            setChartSize(nextSize);
            scaled = true;
        }

        if (nextRangeStart != rangeStartIndex || nextRangeEnd != rangeEndIndex) {
            // Goes through the possibly overridden setRange, so subclasses recompute their min,
            // max and zero for the new window.
            setRange(nextRangeStart, nextRangeEnd);
            scaled = true;
        }

        scrollOffset = rangeStart() * (this.canvasWidth / chartSize());
        return scaled;
    }

    @Override
    public boolean chartMove(float diffx) {
        // Passing the same pivot and focus twice keeps the size, so only the start moves, by diffx
        // measured in items. With 20 px per item, start 100 and diffx 40, the start becomes 102.
        return chartScale(scrollOffset / canvasWidth, (scrollOffset - diffx) / canvasWidth,
                (scrollOffset) / canvasWidth, (scrollOffset - diffx) / canvasWidth);
    }

    public void setChartMaxSize(int value) {
        chartMaxSizeValue = value;
    }

    public void setChartSize(int value) {
        chartSizeValue = value;
    }

    @Override
    public int chartMaxSize() {
        return chartMaxSizeValue;
    }

    @Override
    public int chartSize() {
        return chartSizeValue;
    }

    @Override
    public PriceBars calculatePriceBars(float min, float max, float zeroValue, float endValue) {
        return priceBarGenerator.generate(min, max, zeroValue, endValue);
    }

    @Override
    public ArrayList<Pair<Integer, String>> xLabels() {
        return xLabelList;
    }

    @Override
    public int xLabelCount() {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public String labelForPosition(int i, int count) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public Pair<String, String> priceLabels(PriceBars level, int index) {
        final String label0 = level.priceLabels[index][0];
        final String label1 = level.priceLabels[index][1];
        return new Pair<String, String>(label0, label1);
    }
}
