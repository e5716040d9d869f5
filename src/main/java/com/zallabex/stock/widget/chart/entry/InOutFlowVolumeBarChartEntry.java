/*
 * Draws a bar chart of signed integers around a zero baseline. Values at or above zero become
 * up-coloured rectangles rising from the baseline, and negative ones become down-coloured
 * rectangles hanging below it. setData stores the list and recomputes min and max over the visible
 * window. generatePath rebuilds the two paths from the axis ranges, and draw only fills those
 * paths, so generatePath must run before draw shows new data.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;

import java.util.List;

public class InOutFlowVolumeBarChartEntry extends BaseChartEntry {

    /**
     * Both colours come from the red-up/green-down scheme, chosen by the sign of the first
     * argument.
     */
    private int upColor = ColorUtils.getBgColorForGroupDetailHeader(1.0, AppContext.UpDownType.RedUpGreenDown);
    private int downColor = ColorUtils.getBgColorForGroupDetailHeader(-1.0, AppContext.UpDownType.RedUpGreenDown);
    private Path upPath = new Path();
    private Path downPath = new Path();
    private Paint fillPaint = new Paint();
    private List<Integer> values;

    public InOutFlowVolumeBarChartEntry(List<Integer> values, int zeroValue, int maxLength, int chartMaxLength) {
        super();
        fillPaint.setStyle(Paint.Style.FILL);
        setData(values);
        setZero(zeroValue);
        setChartSize(maxLength);
        setChartMaxSize(chartMaxLength);
        setDataMaxSize(chartMaxLength);
        setPriceBarGenerator(new PricePriceBarGenerator());
    }

    @Override
    public boolean chartSingleTap(float chartX, float chartY) {
        return false;
    }

    public void setData(List<Integer> values) {
        this.values = values;
        setRange(0, Integer.MAX_VALUE);
    }

    @Override
    public void draw(Canvas canvas) {
        fillPaint.setColor(upColor);
        canvas.drawPath(upPath, fillPaint);

        fillPaint.setColor(downColor);
        canvas.drawPath(downPath, fillPaint);
    }

    @Override
    public void generatePath(PriceBars bars, Range x, Range y) {
        upPath.rewind();
        downPath.rewind();
        // Pixel position of the zero value; every bar keeps one end here and only the other end
        // moves with the value.
        float zeroPos = y.map(zeroValue(), minValue(), maxValue());

        float step = 0;
        float height = x.height();
        if (chartSize() > 0) {
            step = height / chartSize();
        }
        // Each bar is 80% of its slot and centred in it: height 400 and chartSize 40 give step 10
        // and barWidth 4, so bar 0 spans 1 to 9.
        float barWidth = (float) (step * 0.8 / 2);

        for (int i = rangeStart(); i < rangeEnd(); i++) {
            int value = values.get(i);

            float left = (i - rangeStart()) * step + step / 2 - barWidth;
            float right = left + 2 * barWidth;
            float top = zeroPos;
            float btm = zeroPos;

            if (value >= 0) {
                top = y.map(value, minValue(), maxValue());
            } else {
                btm = y.map(value, minValue(), maxValue());
            }
            if (value >= 0) {
                upPath.addRect(left, top, right, btm, Path.Direction.CW);
            } else {
                downPath.addRect(left, top, right, btm, Path.Direction.CW);
            }

        }
    }

    @Override
    public int dataSize() {
        return values.size();
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        int s = rangeStart();
        float lowest = Float.POSITIVE_INFINITY;
        float highest = Float.NEGATIVE_INFINITY;
        for (int i = s; i < rangeEnd(); i++) {
            int v = values.get(i);
            if (lowest > v) lowest = v;
            if (highest < v) highest = v;
        }
        // A flat window would leave min equal to max, so both are pushed one unit apart: all
        // values 5 give a range of 4 to 6.
        if (lowest == highest) {
            lowest -= 1;
            highest += 1;
        }
        setMin(lowest);
        setMax(highest);

    }

    @Override
    public int xLabelCount() {
        return xLabels() == null? 0 : xLabels().size();
    }
}
