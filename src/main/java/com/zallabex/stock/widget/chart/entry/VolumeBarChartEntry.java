/*
 * Draws one volume bar per minute item. A bar is up-coloured when the item's price is at or above
 * the previous item's price and down-coloured otherwise, and the first item in the window is
 * compared with basePrice. setRange records the window's volume min and max, with fallbacks for
 * flat data. generatePath rebuilds the up and down rectangle paths, each rising from y.bottom to
 * the mapped volume, and draw fills them.
 */
package com.zallabex.stock.widget.chart.entry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.PriceBars;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;

import java.util.List;

public class VolumeBarChartEntry extends BaseChartEntry {

    private int upColor = ColorUtils.getBgColorForGroupDetailHeader(1.0, AppContext.UpDownType.RedUpGreenDown);
    private int downColor = ColorUtils.getBgColorForGroupDetailHeader(-1.0, AppContext.UpDownType.RedUpGreenDown);
    private float basePrice;
    private float barWidth;
    private List<StockMinuteChartItem> items;
    private Path upPath = new Path();
    private Path downPath = new Path();
    private Paint fillPaint = new Paint();

    public VolumeBarChartEntry(List<StockMinuteChartItem> items, float basePrice,float volumeMinimum, int chartLength, int chartMaxLength, float barWidth) {
        super();
        fillPaint.setStyle(Paint.Style.FILL);
        this.barWidth = barWidth;
        this.items = items;
        this.basePrice = basePrice;
        setZero(volumeMinimum);
        setRange(0, Integer.MAX_VALUE);
        setChartSize(chartLength);
        setChartMaxSize(chartMaxLength);
        setDataMaxSize(chartMaxLength);
        setPriceBarGenerator(new PricePriceBarGenerator());
    }


    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        int s = rangeStart();
        float lowest = Float.POSITIVE_INFINITY;
        float highest = Float.NEGATIVE_INFINITY;
        for (int i = s; i < rangeEnd(); i++) {
            StockMinuteChartItem item = items.get(i);
            if (lowest > item.volume) lowest = item.volume;
            if (highest < item.volume) highest = item.volume;
        }
        setMax(highest);
        setMin(lowest);
        //如果最大最小值相等，就将最小值改为0；若两者都为0，则将最大值改为10
        if(highest == lowest) {
            setMin(0);
        }
        // Example: all volumes 500 end as min 0 and max 500; all volumes 0 end as min 0 and max
        // 10.
        if(highest == 0 && lowest == 0) {
            setMax(10);
        }
    }

    @Override
    public boolean chartSingleTap(float chartX, float chartY) {
        return false;
    }


    @Override
    public void draw(Canvas canvas) {
        fillPaint.setColor(upColor);
        canvas.drawPath(upPath, fillPaint);

        fillPaint.setColor(downColor);
        canvas.drawPath(downPath, fillPaint);

    }
    @Override
    public void generatePath(PriceBars barMargins, Range x, Range y) {
        upPath.rewind();
        downPath.rewind();
        float step = 0;
        float width = x.height();
        if (chartSize() > 0) {
            // Each item gets a slot of width / chartSize and its bar is centred in that slot.
            // Width 240, chartSize 240 and barWidth 0.6 give step 1, so item 3 is centred at 3.5
            // and spans 3.2 to 3.8.
            step = width / chartSize();
        }
        float halfOfBarwidth = barWidth / 2;
        // Holds the previous item's price from one iteration to the next. It starts at basePrice,
        // so a window starting mid-list compares its first bar with basePrice rather than with the
        // item just before it.
        float lastPriceForFirstTime = basePrice;
        for (int i = rangeStart(); i < rangeEnd(); i++) {

            StockMinuteChartItem item = items.get(i);
            float iX = i - rangeStart();
            iX = step * iX;
            float halfOfTradeWidth = step / 2;
            iX += halfOfTradeWidth;
            // Volume is mapped with the price bars' valueMin and valueMax rather than directly
            // with the min and max set in setRange.
            float iY = y.map(item.volume, barMargins.valueMin, barMargins.valueMax);
            if (item.price >= lastPriceForFirstTime) {
                upPath.addRect(iX - halfOfBarwidth, iY, iX + halfOfBarwidth, y.bottom, Path.Direction.CW);
            } else {
                downPath.addRect(iX - halfOfBarwidth, iY, iX + halfOfBarwidth, y.bottom, Path.Direction.CW);
            }
            lastPriceForFirstTime = item.price;
        }
    }

    @Override
    public int dataSize() {
        return items.size();
    }
}
