/*
 * Plots a list of floats as a polyline over the window rangeStart to rangeEnd, optionally with a
 * gradient-filled area under it. setRange records the min and max of that window. generatePath
 * maps each point into the given axis ranges using the price bars' value bounds and rebuilds the
 * paths. draw strokes the line over the fill, so after any change to data, range or fillBelow,
 * generatePath has to run again before draw reflects it.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;

import java.util.List;

import unnamed.LineChartFillPaint;
import unnamed.LineChartStrokePaint;

public class LineChartEntry extends BaseChartEntry {
    public List<Float> mData ;
    public Path mPath;
    public Path mFillPath;
    public Paint mStrokePaint;
    public Paint mChartFillPaint;

    public boolean fillBelow;
    public int mFillBeginColor;
    public int mFillEndColor;

    /**
     * When true, priceLabels clears the second (right-hand) label.
     */
    public boolean leftLabelOnly = false;

    public LineChartEntry(List<Float> data, float zeroValue, int chartLength, int chartMaxLength, int strokeColor, float strokeWidth) {
        super();
        mData = data;
        setZero(zeroValue);
        setRange(0, Integer.MAX_VALUE);
        setChartSize(chartLength);
        setChartMaxSize(chartMaxLength);
        setDataMaxSize(chartMaxLength);

        mFillPath = new Path();
        mPath = new Path();
        fillBelow = false;

        mStrokePaint = new LineChartStrokePaint(this, strokeWidth, strokeColor);
        mChartFillPaint = new LineChartFillPaint(this);
        setPriceBarGenerator(new PricePriceBarGenerator());
    }

    @Override
    public int dataSize() {
        return mData.size();
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        int s = rangeStart();
        float lowest = Float.POSITIVE_INFINITY;
        float highest = Float.NEGATIVE_INFINITY;
        // Equal min and max are kept as they are; an empty window leaves min at positive infinity
        // and max at negative infinity.
        for (int i = s; i < rangeEnd(); i++) {
            float v = mData.get(i);
            if (lowest > v) lowest = v;
            if (highest < v) highest = v;
        }
        setMax(highest);
        setMin(lowest);
    }

    @Override
    public boolean chartSingleTap(float x, float y) {
        return false;
    }

    @Override
    public void generatePath(PriceBars barMargins, Range x, Range y) {
        float step = 0;
        float width = x.height();
        // The first point sits at x 0 and point chartSize - 1 at the full width: width 300 and
        // chartSize 4 give step 100 and x values 0, 100, 200, 300. With chartSize 1 or less, every
        // point sits at x 0.
        if (chartSize() > 1) {
            step = width / (chartSize() - 1);
        }
        mPath.rewind();
        if (fillBelow) {
            mFillPath.rewind();
            // The fill outline starts on the bottom edge, follows every data point, drops to
            // y.bottom under the last point, then closes.
            mFillPath.moveTo(x.bottom, y.bottom);
        }
        for (int i = rangeStart(); i < rangeEnd(); i++) {
            float iX = step * (i - rangeStart());
            float iY = y.map(mData.get(i), barMargins.valueMin, barMargins.valueMax);

            if (i != rangeStart()) {
                mPath.lineTo(iX, iY);
            } else {
                mPath.moveTo(iX, iY);
            }
            if (fillBelow) {
                mFillPath.lineTo(iX, iY);
            }
        }
        if (fillBelow) {
            int count = rangeSize();
            mFillPath.lineTo(step * (count - 1), y.bottom);
            mFillPath.close();
            // Vertical gradient from mFillBeginColor at the top to mFillEndColor at y.bottom,
            // mirrored beyond that.
            mChartFillPaint.setShader(new LinearGradient(0, 0, 0, y.bottom, mFillBeginColor, mFillEndColor, Shader.TileMode.MIRROR));
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (fillBelow) {
            canvas.drawPath(mFillPath, mChartFillPaint);
        }
        canvas.drawPath(mPath, mStrokePaint);
    }

    @Override
    public int xLabelCount() {
        return 0;
    }

    @Override
    public Pair<String, String> priceLabels(PriceBars barMargin, int position) {
        Pair<String, String> s = super.priceLabels(barMargin, position);
        if (leftLabelOnly) {
            s.y = null;
        }
        return s;
    }

}
