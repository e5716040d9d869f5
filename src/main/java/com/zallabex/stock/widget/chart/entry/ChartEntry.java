/*
 * Contract between a chart view and one data series: the series keeps its visible window and
 * extremes, turns them into axis lines and cached paths, and answers zoom, drag and tap gestures.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;

import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;

import java.util.ArrayList;

public interface ChartEntry {

    public void draw(Canvas ctx);

    /**
     * Implementations here rebuild their cached paths in this call and draw only replays them, so
     * this must run before draw.
     */
    public void generatePath(PriceBars level, Range rangeX, Range rangeY);

    public PriceBars calculatePriceBars(float min, float max, float zeroValue, float endValue);

    /**
     * Returns the two label strings stored at index in the priceLabels of the bars.
     */
    public Pair<String, String> priceLabels(PriceBars bars, int index);

    public int dataSize();

    /* 设置当前显示K线的范围 */
    public void setRange(int start, int end);

    /* 返回当前显示K线的起始下标 */
    public int rangeStart();

    /* 返回当前显示K线的结束下标 */
    public int rangeEnd();

    /* 返回当前显示K线的存在数量 */
    public int rangeSize();

    /* 判断当前显示K线的状态是否改变 */
    public boolean chartScale(float pivot, float pivotFocus, float newPivot, float newPivotFocus);

    /* 判断当前显示K线是否移动了 */
    public boolean chartMove(float diffx);

    /*当前chart显示最大K线个数*/
    public int chartMaxSize();

    /*当前chart显示K线个数*/
    public int chartSize();

    /* 当前显示K线的最大值 */
    public float maxValue();

    /* 当前显示K线的最小值 */
    public float minValue();

    /* 当前显示K线的零点值 */
    public float zeroValue();

    public boolean chartSingleTap(float xLocation, float yLocation);

    /**
     * Lets pixel drags be converted into item counts.
     */
    public void setCanvasWidth(int width);

    public ArrayList<Pair<Integer, String>> xLabels();

    public int xLabelCount();

    public String labelForPosition(int i, int count);

}
