/*
 * Draws candlesticks with four moving-average lines for a window of market data. setRange scans
 * the visible items for the price extremes and the zero value, and generatePath turns the window
 * into cached paths mapped through the given ranges and price bars. draw strokes and fills those
 * paths, so generatePath must run after any range change and before draw. xLabels picks up to five
 * evenly spaced, dated positions inside the window.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;

import java.util.ArrayList;

public class CandleChartEntry extends BaseChartEntry {

    public Path increaseLinePath = new Path();
    public Path increaseFillPath = new Path();
    public Path decreaseLinePath = new Path();
    public Path decreaseFillPath = new Path();
    public Path ma5Path = new Path();
    public Path ma10Path = new Path();
    public Path ma20Path = new Path();
    public Path ma30Path = new Path();
    public Paint paint = new Paint();
    /**
     * Read by index only between rangeStart and rangeEnd; replacing it through setData also resets
     * the range.
     */
    public ArrayList<StockMarketData> mData;

    private int initialSize;
    private int increaseColor;
    private int decreaseColor;
    private int ma5Color;
    private int ma10Color;
    private int ma20Color;
    private int ma30Color;

    /**
     * The zero value passed here overrides the first open that the range scan in setData stores.
     * Up and down colors follow the app's up/down color setting at construction.
     */
    public CandleChartEntry(ArrayList<StockMarketData> data, int initialShowSize,
                            float zeroValue, int chartShowSize, int dataMaxSize/*能查询的所有K线总数*/) {
        setData(data);
        this.initialSize = initialShowSize;
        increaseColor = ColorUtils.getBgColorForGroupDetailHeader(1, AppContext.INSTANCE.getUpDownColorType());
        decreaseColor = ColorUtils.getBgColorForGroupDetailHeader(-1, AppContext.INSTANCE.getUpDownColorType());
        ma5Color = Color.parseColor("#F0484C");
        ma10Color = Color.parseColor("#F2B356");
        ma20Color = Color.parseColor("#5A48C7");
        ma30Color = Color.parseColor("#1D69F4");
        setZero(zeroValue);
        setChartSize(chartShowSize);
        setChartMaxSize(dataMaxSize);
        setDataMaxSize(dataMaxSize);
        setPriceBarGenerator(new PricePriceBarGenerator());
    }

    public void setData(ArrayList<StockMarketData> data) {
        mData = data;
        // Integer.MAX_VALUE is clamped to the data size, so the whole data set becomes visible.
        this.setRange(0, Integer.MAX_VALUE);
    }

    @Override
    public int dataSize() {
        return mData.size();
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);

        int min = rangeStart();
        int length = rangeEnd();
        float minValue = Float.POSITIVE_INFINITY;
        float maxValue = Float.NEGATIVE_INFINITY;
        for (int i = min; i < length; i++) {
            StockMarketData data = mData.get(i);
            if (minValue > data.open) {
                minValue = (float) data.open;
            }
            if (minValue > data.close) {
                minValue = (float) data.close;
            }
            if (minValue > data.low) {
                minValue = (float) data.low;
            }

            if (maxValue < data.open) {
                maxValue = (float) data.open;
            }
            if (maxValue < data.close) {
                maxValue = (float) data.close;
            }
            if (maxValue < data.high) {
                maxValue = (float) data.high;
            }
        }

        setMin(minValue);
        setMax(maxValue);

        // A flat window widens by half the price each way; for example, all values at 10 give
        // 5..15.
        if (maxValue == minValue) {
            setMax(minValue + minValue / 2f);
            setMin(minValue - minValue / 2f);
        }

        // The zero value becomes the open of the first visible item; this step is skipped when the
        // window is empty.
        if (rangeSize() > 0) {
            setZero((float) mData.get(rangeStart()).open);
        }
    }

    @Override
    public boolean chartSingleTap(float x, float y) {
        return false;
    }

    @Override
    public void generatePath(PriceBars level, Range rangeX, Range rangeY) {
        // The length of rangeX is split into chartSize slots, and bodies take 80% of a slot; a
        // chart size of 0 leaves every x at 0.
        float height = rangeX.height();
        float stepx = 0;

        if (this.chartSize() > 0) {
            stepx = height / this.chartSize();
        }
        float width = stepx * 0.8f;

        // Rewinding empties the cached paths, so each call holds only the current window.
        increaseLinePath.rewind();
        increaseFillPath.rewind();
        decreaseLinePath.rewind();
        decreaseFillPath.rewind();

        ma5Path.rewind();
        ma10Path.rewind();
        ma20Path.rewind();
        ma30Path.rewind();

        int min = rangeStart();
        int length = rangeEnd();
        for (int i = min; i < length; i++) {
            // This is the slot centre. With length 1000 and chart size 50, stepx is 20, and the
            // fourth visible item sits at x = 70 with its body spanning 62..78.
            float x = stepx / 2f + (i - min) * stepx;

            StockMarketData data = mData.get(i);
            float open = (float) data.open;
            float close = (float) data.close;
            float hi = (float) data.high;
            float low = (float) data.low;

            // Candles that close at or above the open go to the increase paths.
            Path linePath = close >= open ? increaseLinePath : decreaseLinePath;
            Path fillPath = close >= open ? increaseFillPath : decreaseFillPath;

            linePath.moveTo(x, rangeY.map(low, level.valueMin, level.valueMax));
            linePath.lineTo(x, rangeY.map(hi, level.valueMin, level.valueMax));

            float openY = rangeY.map(open, level.valueMin, level.valueMax);
            float closeY = rangeY.map(close, level.valueMin, level.valueMax);
            float radTop = Math.min(openY, closeY);
            // The body is at least 2 units tall, so a candle whose open equals its close still
            // shows.
            fillPath.addRect(x - width / 2.0f, radTop, x + width / 2.0f, Math.max(Math.max(openY, closeY), radTop + 2), Path.Direction.CW);

            // Each moving-average line starts with moveTo at the first visible item and joins the
            // rest with lineTo.
            if (i != rangeStart()) {
                ma5Path.lineTo(x, rangeY.map(data.ma5, level.valueMin, level.valueMax));
                ma10Path.lineTo(x, rangeY.map(data.ma10, level.valueMin, level.valueMax));
                ma20Path.lineTo(x, rangeY.map(data.ma20, level.valueMin, level.valueMax));
                ma30Path.lineTo(x, rangeY.map(data.ma30, level.valueMin, level.valueMax));
            } else {
                ma5Path.moveTo(x, rangeY.map(data.ma5, level.valueMin, level.valueMax));
                ma10Path.moveTo(x, rangeY.map(data.ma10, level.valueMin, level.valueMax));
                ma20Path.moveTo(x, rangeY.map(data.ma20, level.valueMin, level.valueMax));
                ma30Path.moveTo(x, rangeY.map(data.ma30, level.valueMin, level.valueMax));
            }
        }
    }

    @Override
    public void draw(Canvas ctx) {
        // Outlines are stroked first and bodies are filled last, so bodies are painted over the
        // wicks and moving-average lines.
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(increaseColor);
        ctx.drawPath(increaseLinePath, paint);
        paint.setColor(decreaseColor);
        ctx.drawPath(decreaseLinePath, paint);

        paint.setColor(ma5Color);
        ctx.drawPath(ma5Path, paint);

        paint.setColor(ma10Color);
        ctx.drawPath(ma10Path, paint);

        paint.setColor(ma20Color);
        ctx.drawPath(ma20Path, paint);

        paint.setColor(ma30Color);
        ctx.drawPath(ma30Path, paint);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(increaseColor);
        ctx.drawPath(increaseFillPath, paint);

        paint.setColor(decreaseColor);
        ctx.drawPath(decreaseFillPath, paint);
    }

    /**
     * Reused across calls: each xLabels call clears and refills it, so a returned list changes on
     * the next call.
     */
    private ArrayList<Pair<Integer, String>> visibleXLabels = new ArrayList();

    @Override
    public ArrayList<Pair<Integer, String>> xLabels() {
        // chartSize / 4 is integer division before rounding; a chart size of 50 gives a spacing of
        // 12, and the spacing is never less than 1.
        int count = Math.max(Math.round(this.chartSize() / 4), 1);

        int start = rangeStart();
        int lineCount = 5;

        // The first label index is the first spacing multiple at or after the start. Start 100
        // with spacing 12 gives 108, then 120, 132, 144 and 156.
        int index = (int) Math.ceil(start / (double) count) * count;
        int firstIndex = index;

        ArrayList<Pair<Integer, String>> list = visibleXLabels;
        list.clear();

        for (int i = 0; i < lineCount; i++) {
            int p = firstIndex + i * count;

            // Only positions strictly inside the window are kept, so one equal to rangeStart is
            // dropped. Keys are offsets from the start; for example, 108 becomes 8.
            if (p > rangeStart() && p < rangeEnd()) {
                String date = DateUtils.shortDateString(mData.get(p).date());
                list.add(new Pair<Integer, String>(p - rangeStart(), date));
            }
        }

        return list;
    }
}
