/*
 * Draws volume bars for a window of market data. setRange finds the volume extremes. generatePath
 * builds one rectangle per visible item, from its mapped volume down to the bottom of rangeY,
 * split into rising and falling paths, and draw fills them. Up and down colors always use the
 * red-up, green-down scheme.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;

import java.util.ArrayList;

/**
 * 成交量柱状图
 */
public class CandleVolumeBarChartEntry extends BaseChartEntry {
    private ArrayList<StockMarketData> mData;
    private int increaseColor;
    private int decreaseColor;

    private Path increaseVolumePath = new Path();
    private Path decreaseVolumePath = new Path();

    private Paint paint = new Paint();

    /**
     * setData runs before the size setters; its range scan depends only on the data itself.
     */
    public CandleVolumeBarChartEntry(ArrayList<StockMarketData> data/*有效数据*/, float zeroValue, int chartShowSize, int dataMaxSize/*能查询的所有蜡烛图总数*/) {
        increaseColor = ColorUtils.getBgColorForGroupDetailHeader(1, AppContext.UpDownType.RedUpGreenDown);
        decreaseColor = ColorUtils.getBgColorForGroupDetailHeader(-1, AppContext.UpDownType.RedUpGreenDown);
        paint.setStyle(Paint.Style.FILL);

        setData(data);
        setZero(zeroValue);
        setChartSize(chartShowSize);
        setChartMaxSize(dataMaxSize);
        setDataMaxSize(dataMaxSize);
        setPriceBarGenerator(new PricePriceBarGenerator());
    }

    public void setData(ArrayList<StockMarketData> data) {
        mData = data;
        this.setRange(0, Integer.MAX_VALUE);
    }

    @Override
    public void draw(Canvas ctx) {
        paint.setColor(increaseColor);
        ctx.drawPath(increaseVolumePath, paint);

        paint.setColor(decreaseColor);
        ctx.drawPath(decreaseVolumePath, paint);
    }

    @Override
    public void generatePath(PriceBars level, Range rangeX, Range rangeY) {
        increaseVolumePath.rewind();
        decreaseVolumePath.rewind();

        // The length of rangeX is split into chartSize slots, and width ends up as half of 80% of
        // a slot; a 20 px slot gives a half-width of 8.
        float height = rangeX.height();
        float stepx = 0;

        if (this.chartSize() > 0) {
            stepx = height / this.chartSize();
        }
        float width = stepx;
        width *= 0.8;
        width /= 2;

        int min = rangeStart();
        int length = rangeEnd();

        for (int i = min; i < length; i++) {
            StockMarketData data = mData.get(i);

            float x = stepx / 2.f + (i - min) * stepx;
            float volume = data.volume;
            // Volume is mapped into rangeY against the value range of the bars, and the rectangle
            // then extends to rangeY.bottom.
            float y = rangeY.map(volume, level.valueMin, level.valueMax);

            // Rising candles, those closing at or above the open, fill with the increase color.
            Path linePath = data.close >= data.open ? increaseVolumePath : decreaseVolumePath;
            linePath.addRect(x - width, y, x + width, rangeY.bottom, Path.Direction.CW);
        }
    }

    @Override
    public int dataSize() {
        return mData.size();
    }

    @Override
    public boolean chartSingleTap(float x, float y) {
        return false;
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
            if (minValue > data.volume) {
                minValue = data.volume;
            }
            if (maxValue < data.volume) {
                maxValue = data.volume;
            }
        }

        setMin(minValue);
        setMax(maxValue);

        // A flat window starts at 0, so equal volumes still span a nonzero range; for example, all
        // volumes at 500 give 0..500.
        if (maxValue == minValue) {
            setMin(0);
        }

        // An all-zero window gets 0..10, so the range has nonzero span.
        if (maxValue == 0 && minValue == 0) {
            setMax(10);
        }
    }
}
