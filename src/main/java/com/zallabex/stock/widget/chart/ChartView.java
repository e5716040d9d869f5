/*
 * Draws one or more chart entries that share a value range over a background, with horizontal
 * price grid lines, x labels, left and right price labels, an optional accessory chart in a strip
 * at the bottom, and a vertical highlight line. onDraw merges the min and max of all entries with
 * the first entry's zero value. It asks the first entry for PriceBars and hands them to the grid,
 * series and label drawers in turn. The height is split into price, label and accessory strips,
 * all computed from labelHeight and accessoryChartHeight. Touch input routes two-finger scaling,
 * one-finger panning and highlight tracking into the entries and the listener, then requests a
 * redraw.
 */
package com.zallabex.stock.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.Range;
import com.zallabex.stock.widget.chart.entry.ChartEntry;

import java.util.ArrayList;

import unnamed.ChartGestureListener;

public class ChartView extends View
        implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Fed every event that reaches the end of onTouchEvent, which means every event not consumed
     * by an active pinch.
     */
    final GestureDetector gestureDetector = new GestureDetector(new ChartGestureListener(this));
    /**
     * Read once from the styled attribute at index 0, with Color.BLUE as the default; being final,
     * only the constructor sets it.
     */
    private final int backgroundColor;

    /**
     * Horizontal shift applied only to the main series canvas in drawSeries and subtracted from
     * the series range width; it is kept apart from the View's own padding.
     */
    private int paddingLeft;

    // 是否支持滑动，缩放
    private boolean supportScale = false;
    /**
     * Checked by panSeries; when false, drags still update lastTouchX but move nothing.
     */
    private boolean supportPan = false;

    // 绘制长按的竖线
    private boolean drawLongPressedIndicator = false;

    /**
     * Set from outside through setHighlightActive; while true, move events drive highlightAt
     * instead of panning, and up or cancel clears it.
     */
    private boolean highlightActive = false;
    /**
     * Zero means no earlier move in this drag, so the next move only records its x and does not
     * pan. It is reset on up, cancel and pinch start, and a real touch at exactly x = 0 is treated
     * the same way.
     */
    private float lastTouchX = 0;
    /**
     * Finger x positions from the previous pinch event; both at zero means there is no baseline
     * yet, so the first pinch event only records them. Reset in onScaleEnd.
     */
    private float lastPointer0X = 0;
    private float lastPointer1X = 0;
    /**
     * True between onScaleBegin and onScaleEnd; while set and scaling is supported, onTouchEvent
     * returns before panning, highlighting or the gesture detector see the event.
     */
    private boolean scaling = false;
    // 竖线位置
    int highlightX = 0;

    // 设置X，Y轴和边框的颜色，线粗

    private float horizontalStrokeWidth = 1;

    /**
     * Stroke width for the horizontal price grid lines drawn by drawPriceBars.
     */
    public void setHorizatalStrokeWidth(float width) {
        this.horizontalStrokeWidth = width;
    }

    private float verticalStrokeWidth = 1;

    /**
     * Stroke width for the vertical lines drawn through the price strip at each x label.
     */
    public void setVerticalStrokeWidth(float width) {
        this.verticalStrokeWidth = width;
    }

    /**
     * Read from the styled attribute at index 7; when true, drawBackground switches the paint to a
     * 1 px stroke before drawing the rounded rect.
     */
    private boolean backgroundRoundedStroke;
	
	// rect of background
    private RectF backgroundRect = new RectF(0, 0, 0, 0);

    // area of price
    private Range priceRange = new Range(0, 0);
    // area of accessory series
    private Range accessoryRange = new Range(0, 0);
    // area of labels
    private Range labelRange = new Range(0, 0);
    // area of series
    private Range seriesRange = new Range(0, 0);

    /**
     * Reusable buffer for drawDashedLines, grown only when a line needs more room than it holds,
     * so it is not reallocated on every frame.
     */
    private float[] pathPoints = null;
    private ChartEntry accessoryChart;
    /**
     * Pixel height reserved at the bottom for the accessory chart; the range getters count it only
     * while accessoryChart is non-null.
     */
    private int accessoryChartHeight = 80;
    /**
     * Height of the x label strip; drawXLabels sets it to 15 when no labels are drawn and back to
     * labelHeightDefault otherwise, so it changes during drawing.
     */
    private int labelHeight = 40;
    /**
     * Value that labelHeight returns to after a frame with labels; setLabelHeight updates both
     * fields.
     */
    private int labelHeightDefault = labelHeight;
    private int yLabelColor = Color.parseColor("#999999");

    /**
     * Used as the text size of the price labels in drawPriceLabels; it starts at 8 sp converted to
     * pixels.
     */
    private float yLabelWidth;
    private int xLabelColor = Color.parseColor("#5E5E5E");
    /**
     * One paint shared by all draw methods; each sets only the color, style, width, text size or
     * alignment it needs, so any other setting carries over from whichever method ran before.
     */
    private Paint paint;
    private Rect textBounds;
    // 价格横向线color
    private int priceBarColor;
    private boolean drawVerticalbars = true;

    private int accessoryLineColor = Color.parseColor("#CBCBCB");

    private int verticalLineColor;

    /**
     * Entries drawn together; the first one alone supplies the zero value, price bars, x labels
     * and price labels for the whole view.
     */
    private ArrayList<ChartEntry> charts;
    private boolean drawZeroLine = true;
    private int zeroLineColor;
    public boolean isDrawVerticalbars() {
        return drawVerticalbars;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public void setDrawVerticalbars(boolean drawVerticalbars) {
        this.drawVerticalbars = drawVerticalbars;
    }

    public void setPriceBarColor(int priceBarColor) {
        this.priceBarColor = priceBarColor;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setDrawLongPressedIndicator(boolean drawLongPressedIndicator) {
        this.drawLongPressedIndicator = drawLongPressedIndicator;
    }

    public void setSupportScale(boolean supportScale) {
        this.supportScale = supportScale;
    }

    public void setSupportPan(boolean supportPan) {
        this.supportPan = supportPan;
    }

    public void setAccessoryChartHeight(int height) {
        this.accessoryChartHeight = height;
    }

    /**
     * Receives onDataHighlighted and onDataHighlightCancel with chart indices; highlightAt does
     * nothing while it is null.
     */
    private ChartListener listener;

    public void setListener(ChartListener listener) {
        this.listener = listener;
    }

    // Static accessors for the gesture listener.
    public static void setHighlightActive(ChartView view, boolean highlightActive) {
        view.highlightActive = highlightActive;
    }

    public static ChartListener getListener(ChartView view) {
        return view.listener;
    }

    public static ArrayList<ChartEntry> getCharts(ChartView view) {
        return view.charts;
    }

    private ScaleGestureDetector scaleDetector;

    /**
     * Reads the background color, label font size and rounded stroke flag from the ChartView
     * styleable and recycles the TypedArray. It then builds the shared paint, an empty chart list
     * and a scale detector that reports back to this view.
     */
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChartView, 0, 0);
        backgroundColor = styledAttributes.getColor(0, Color.BLUE);
        priceBarColor = Color.parseColor("#eeeeee");
        zeroLineColor = Color.parseColor("#f05e66");

        yLabelWidth = NumberUtils.spToPixel(context, 8);

        // Dimension at index 5 in pixels, defaulting to 9 sp; it becomes the text size of the x
        // labels.
        float labelFontSize = styledAttributes.getDimensionPixelOffset(5, NumberUtils.spToPixel(context, 9));
        setLabelFontSize(labelFontSize);
        backgroundRoundedStroke = styledAttributes.getBoolean(7, false);

        verticalLineColor = Color.parseColor("#333333");

        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // read again.
        styledAttributes.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(10);
        textBounds = new Rect();

        charts = new ArrayList<ChartEntry>();

        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public ChartView(Context context) {
        this(context, null);
    }

    /**
     * all charts must use the same range
     */
    public void setChart(ChartEntry chart) {
        // Wraps the single entry in a one-element list so it takes the same path as setCharts.
        ArrayList<ChartEntry> chartArray = new ArrayList<>(1);
        chartArray.add(chart);
        setCharts(chartArray);
    }

    /**
     * all charts must use the same range
     */
    public void setCharts(ArrayList<ChartEntry> chart) {
        // Keeps the caller's list itself, so later changes to it show up on the next draw; no
        // redraw is requested here. getWidth() is zero before the first layout, and onSizeChanged
        // later passes the real width.
        this.charts = chart;
        for (ChartEntry item : charts) {
            item.setCanvasWidth(getWidth());
        }
    }

    public void setAccessoryChart(ChartEntry accessoryChart) {
        // The entry is dereferenced at once, so passing null throws.
        this.accessoryChart = accessoryChart;
        this.accessoryChart.setCanvasWidth(getWidth());
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Text size for the x labels, set in the constructor from the styled attribute or 9 sp.
     */
    private float labelFontSize;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // adjust chart sizes to view
        for (ChartEntry item : charts) {
            item.setCanvasWidth(w);

        }
        if (accessoryChart != null) {
            accessoryChart.setCanvasWidth(w);
        }
    }

    public void setLabelHeight(int height) {
        labelHeight = height;
        labelHeightDefault = labelHeight;
    }

    public void setLabelFontSize(float fontSize) {
        labelFontSize = fontSize;
    }

    public void setXLabelColor(int color) {
        xLabelColor = color;
    }
    public void setYLabelColor(int color) {
        yLabelColor = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBackground(canvas);

        if (charts.size() > 0) {

            ChartEntry firstChart = charts.get(0);
            float valueZero = firstChart.zeroValue();

            // Starting at the infinities lets the first entry's extremes always replace them. For
            // entries spanning 2..5 and -1..3, this gives valueMin -1 and valueMax 5.
            float valueMin = Float.POSITIVE_INFINITY;
            float valueMax = Float.NEGATIVE_INFINITY;

            for (int i = 0; i < charts.size(); i++) {
                ChartEntry entry = charts.get(i);

                if (valueMin >= entry.minValue()) {
                    valueMin = entry.minValue();
                }
                if (valueMax <= entry.maxValue()) {
                    valueMax = entry.maxValue();
                }
            }

            // Folding in the zero value keeps the zero level inside the range: a single entry
            // spanning 2..5 with zero value 0 gives 0..5.
            valueMin = Math.min(valueMin, valueZero);
            valueMax = Math.max(valueMax, valueZero);

            // Only the first entry decides the grid, using the current height of the price strip;
            // drawSeries passes the same PriceBars to every entry, so entries with other ranges
            // would be drawn against this grid.
            PriceBars prices = firstChart.calculatePriceBars(valueMin, valueMax,
                    valueZero, getPriceRange().height());
            // The x labels and grid are drawn first so the series cover them, and the price labels
            // last so they stay on top. drawXLabels also resets labelHeight, which the later
            // getPriceRange calls read.
            drawXLabels(canvas, firstChart);
            drawPriceBars(canvas, prices);
            drawSeries(canvas, prices, charts);
            drawPriceLabels(canvas, firstChart, prices);
        }
        if (this.accessoryChart != null) {
            drawAccessorySeries(canvas, accessoryChart);
        }
        // A highlightX of 0 means no highlight, so a highlight at x = 0 is not drawn.
        if (drawLongPressedIndicator && highlightX != 0) {
            drawVerticalLine(canvas, highlightX);
        }
    }

    protected void drawVerticalLine(Canvas canvas, int position) {
        paint.setColor(verticalLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawLine(position, 0, position, getHeight(), paint);
    }

    protected void drawSeries(Canvas canvas, PriceBars prices, ArrayList<ChartEntry> allCharts) {
        Range seriesRange = getSeriesRange();
        Range priceRange = getPriceRange();

        // save and restore keep the paddingLeft translation local to the main series, so the
        // accessory chart drawn afterwards is not shifted.
        canvas.save();
        canvas.translate(paddingLeft, 0);
        for (ChartEntry item : allCharts) {
            // Each entry builds its path from the shared bars, mapped into the series width and
            // the price strip, before it draws.
            item.generatePath(prices, seriesRange, priceRange);
            item.draw(canvas);
        }
        canvas.restore();
    }

    protected void drawAccessorySeries(Canvas canvas, ChartEntry item) {
        Range range = getAccessoryRange();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(accessoryLineColor);
        // Separator line across the top edge of the accessory strip.
        canvas.drawLine(0, range.top, getWidth(), range.top, paint);
        // The accessory entry gets its own bars from its own min and max, with its minimum passed
        // as the zero value and accessoryChartHeight as the pixel height, independent of the main
        // charts.
        PriceBars prices = item.calculatePriceBars(item.minValue(), item.maxValue(), item.minValue(),
                accessoryChartHeight);

        item.generatePath(prices, getSeriesRange(), range);
        item.draw(canvas);
    }

    protected void drawBackground(Canvas canvas) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        backgroundRect.set(0, 0, getWidth(), getHeight());
        // 3 dp corner radius converted to pixels for the current display.
        float exactPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        if (backgroundRoundedStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            canvas.drawRoundRect(backgroundRect, exactPixel, exactPixel, paint);
        } else {
            canvas.drawRoundRect(backgroundRect, exactPixel, exactPixel, paint);
        }
    }

    /**
     * Draws the x labels into the label strip and, when enabled, a vertical grid line through the
     * price strip at each one. Entries that return explicit labels place each at its data index;
     * otherwise xLabelCount evenly spaced positions are used. Whether anything was drawn decides
     * labelHeight.
     */
    private void drawXLabels(Canvas canvas, ChartEntry item) {
        int width = getWidth();
        Range priceRange = getPriceRange();
        ArrayList<Pair<Integer, String>> labels = item.xLabels();
        Range labelRange = getLabelRange(); // bottom area
        boolean drawLabel = false;
        paint.setTextSize(labelFontSize);
        if (labels != null) {
            // labels are drawn on specific positions
            for (int i = 0; i < labels.size(); i++) {
                // Maps the label's data index from the range 0..chartSize - 1 onto the view width
                // 0..width.
                float position = NumberUtils.map(labels.get(i).x, 0, item.chartSize() - 1, 0, width);
                if (isDrawVerticalbars()) {
                    paint.setStrokeWidth(verticalStrokeWidth);
                    paint.setColor(priceBarColor);
                    canvas.drawLine(position, priceRange.bottom, position, priceRange.top, paint);
                }
                drawXLabel(canvas, labelRange, labels.get(i).y, position, paint);

                drawLabel = true;
            }
        } else {
            // labels are drawn in a row
            // note, that label drawing can be skipped
            int labelCount = item.xLabelCount();
            if (labelCount > 0) {
                // step between labels, in chart positions
                int step = Math.round(width / labelCount * item.chartSize() / width);
                // Starts at 1, so no label is drawn at index 0 and labelCount - 1 labels are drawn
                // in total.
                for (int i = 1; i < labelCount; i++) {
                    float position = NumberUtils.map(i * step, 0, item.chartSize() - 1, 0, width);
                    if (isDrawVerticalbars()) {
                        paint.setStrokeWidth(verticalStrokeWidth);
                        paint.setColor(priceBarColor);
                        canvas.drawLine(position, priceRange.bottom, position, priceRange.top, paint);
                    }
                    drawXLabel(canvas, labelRange, item.labelForPosition(i * step, step), position, paint);

                }
                drawLabel = true;
            }
        }

        // With no labels the strip shrinks to 15 px, which gives the price strip more height on
        // later getPriceRange calls.
        if (!drawLabel) {
            labelHeight = 15;
        } else {
            labelHeight = labelHeightDefault;
        }
    }

    /**
     * Draws one horizontal line per bar value, mapped from valueMin..valueMax into the price
     * strip. The bar at zeroBarIndex is dashed in zeroLineColor when drawZeroLine is set and is
     * skipped entirely otherwise.
     */
    private void drawPriceBars(Canvas canvas, PriceBars prices) {
        paint.setStrokeWidth(horizontalStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        int width = getWidth();
        Range priceRange = getPriceRange();
        for (int i = 0; i < prices.bars.length; i++) {
            float position = priceRange.map(prices.bars[i], prices.valueMin, prices.valueMax);
            if (prices.zeroBarIndex == i && drawZeroLine) {
                paint.setColor(zeroLineColor);
                // With all four lengths at 5, this draws 5 px segments separated by 5 px gaps.
                drawDashedLines(canvas, 0, width, position, 5, 5, 5, 5, paint);
            } else if (prices.zeroBarIndex != i) {
                paint.setColor(priceBarColor);
                canvas.drawLine(0, position, width, position, paint);
            }
        }
    }

    /**
     * Builds segments for canvas.drawLines: each period of the four lengths yields two segments,
     * eight floats. The first segment is dashLen1 long; after a dashLen2 gap comes one of
     * dashLen3, then a dashLen4 gap before the next period.
     */
    private void drawDashedLines(Canvas canvas, float xStart, float xEnd, float y, float dashLen1, float dashLen2, float dashLen3, float dashLen4, Paint paint) {
        float totalLength = dashLen1 + dashLen2 + dashLen3 + dashLen4;

        // Rounds up so the periods reach xEnd. A 502 px line with a 20 px period needs ceil(25.1)
        // = 26 periods, so the last one starts at 500 and its second segment ends at 515.
        int length = (int) Math.ceil((xEnd - xStart) / totalLength);
        // drawLines is given exactly length * 8 floats, so stale values left past that count in a
        // larger buffer are ignored.
        if (pathPoints == null || pathPoints.length < length * 8) {
            pathPoints = new float[length*2*4];
        }

        for (int i = 0; i < length; i++) {
            pathPoints[i * 8] = xStart;
            pathPoints[i * 8 + 1] = y;
            pathPoints[i * 8 + 2] = xStart + dashLen1;
            pathPoints[i * 8 + 3] = y;
            pathPoints[i * 8 + 4] = xStart + dashLen1 + dashLen2;
            pathPoints[i * 8 + 5] = y;
            pathPoints[i * 8 + 6] = xStart + dashLen1 + dashLen2 + dashLen3;
            pathPoints[i * 8 + 7] = y;
            xStart += totalLength;
        }
        canvas.drawLines(pathPoints, 0, length * 8, paint);
    }

    /**
     * For each bar except the zero bar, draws the entry's first label near the left edge. If the
     * second label is non-null, it is drawn near the right edge at the same y.
     */
    private void drawPriceLabels(Canvas canvas, ChartEntry item, PriceBars prices) {
        Range range = getPriceRange();
        paint.setColor(yLabelColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(yLabelWidth);
        for (int i = 0; i < prices.bars.length; i++) {
            Pair<String, String> labels = item.priceLabels(prices, i);
            float position = range.map(prices.bars[i], prices.valueMin, prices.valueMax);
            // draw price label on the left side
            String priceLabel = labels.x;
            // x = 20 is at most width / 11 on views at least 220 px wide, so alignLabel picks left
            // alignment there.
            float labelX = 20;
            alignLabel(labelX, paint);
            paint.getTextBounds(priceLabel, 0, priceLabel.length(), textBounds);

            float labelY = position;
            // Keeps labels inside the top edge. If the text would start less than 5 px below it,
            // the label moves below its line, 1.2 text heights down; otherwise its baseline sits
            // half a text height above the line. A line at y 12 with 10 px text gives 12 - 10 = 2
            // < 5, so labelY = 24.
            if (position - textBounds.height() < 5) {
                labelY = (int) (position + textBounds.height() * 1.2);
            } else {
                labelY = position - textBounds.height() / 2;
            }

            if (prices.zeroBarIndex == i) {
                // no label on the zero line
            } else {
                canvas.drawText(priceLabel, labelX, labelY, paint);

                // draw price2 label on the right side
                if (labels.y != null) {
                    priceLabel = labels.y;
                    paint.getTextBounds(priceLabel, 0, priceLabel.length(), textBounds);
                    // On a 1000 px view the right-alignment threshold is 1000 / 10 * 9.5 = 950,
                    // and 980 passes it, so this label is right-aligned.
                    labelX = getWidth() - 20;
                    alignLabel(labelX, paint);
                    if (labels.y != null) {
                        canvas.drawText(priceLabel, labelX, labelY, paint);
                    }
                }
            }
        }
    
    }

    /**
     * Chooses text alignment by where the position falls across the view: left in about the first
     * eleventh, right from about 95 percent on, centered in between, so labels near the edges
     * extend inward.
     */
    private void alignLabel(float position, Paint paint) {
        int width = getWidth();
        if (position <= width / 11) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (position >= width / 10 * 9.5) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Clamps the x to between 20 and width - 20 and draws the label 10 px above the bottom of the
     * label strip; the alignment is picked from the value clamped at the left only.
     */
    private void drawXLabel(Canvas canvas, Range range, String label, float position, Paint paint) {
        float labelX = Math.max(20, position);
        alignLabel(labelX, paint);
        this.paint.setStyle(Paint.Style.FILL);
        paint.setColor(xLabelColor);
        paint.getTextBounds(label, 0, label.length(), textBounds);
        canvas.drawText(label,
                Math.min(labelX, getWidth() - 20), range.bottom - 10, paint);
    }

    Range getSeriesRange() {
        seriesRange.set(0, (float) getWidth() - paddingLeft);
        return seriesRange;
    }

    /**
     * The price strip runs from the top padding plus 10 down to the label and accessory strips.
     * With height 600, label height 40 and an accessory height of 80, the bottom is 480; without
     * an accessory chart it is 560.
     */
    Range getPriceRange() {
        int accessoryHeight = accessoryChart == null ? 0 : accessoryChartHeight;
        int top = getPaddingTop() + 10;
        int bottom = getHeight() - accessoryHeight - labelHeight;
        priceRange.set(bottom, top);
        return priceRange;
    }

    /**
     * The bottom accessoryHeight pixels of the view; top equals bottom when there is no accessory
     * chart.
     */
    Range getAccessoryRange() {
        int accessoryHeight = accessoryChart == null ? 0 : accessoryChartHeight;
        int bottom = getHeight();
        int top = bottom - accessoryHeight;
        accessoryRange.set(bottom, top);
        return accessoryRange;
    }

    /**
     * Sits directly above the accessory strip, and its top matches the bottom of the price strip.
     */
    Range getLabelRange() {
        int accessoryHeight = accessoryChart == null ? 0 : accessoryChartHeight;
        int bottom = getHeight() - accessoryHeight;
        int top = bottom - labelHeight;
        labelRange.set(bottom, top);
        return labelRange;
    }

    /**
     * Pinch handling comes first and consumes the event while a pinch is active. Otherwise move
     * events either move the highlight or pan by the x change since the last move, and up or
     * cancel ends both. True is always returned so the view keeps receiving the event stream.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (supportScale) {
            // Fed on every event so a pinch can start; its onScaleBegin sets scaling, which the
            // check below reads for this same event.
            scaleDetector.onTouchEvent(event);
            if (scaling) {

                if (event.getPointerCount() >= 2) {

                    event.getPointerCoords(0, pointerCoords);
                    float pointer0X = pointerCoords.x;
                    event.getPointerCoords(1, pointerCoords);
                    float pointer1X = pointerCoords.x;

                    // The first pinch event only sets the baseline, so the zoom never jumps from a
                    // zero position.
                    if (lastPointer0X != 0 || lastPointer1X != 0) {
                        scaleSeries(lastPointer0X, pointer0X, lastPointer1X, pointer1X);
                    }

                    lastPointer0X = pointer0X;
                    lastPointer1X = pointer1X;
                }

                return true;
            }
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:

                if (highlightActive) {
                    highlightAt(event);
                } else {
                    if (lastTouchX == 0) {
                        // ignore first move event
                    } else {
                        // A drag to the right gives a positive delta; panSeries negates it before
                        // passing it to the entries.
                        panSeries(event.getX() - lastTouchX);
                    }
                    lastTouchX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                highlightActive = false;

                // Runs on every up or cancel, even when no highlight was shown, so the listener
                // gets one cancel per chart each time.
                clearHighlight();

                lastTouchX = 0;
                break;
            default:
                break;
        }

        gestureDetector.onTouchEvent(event);

        return true;
    }

    void panSeries(float delta) {
        if (this.supportPan) {
            boolean redraw = false;
            for (int i = 0; i < charts.size(); i++) {
                // chartMove runs before the ||, so every entry moves even after another has
                // already reported a change.
                boolean changed = charts.get(i).chartMove(-delta);
                redraw = redraw || changed;
            }
            if (accessoryChart != null) {
                boolean changed = accessoryChart.chartMove(-delta);
                redraw = redraw || changed;
            }
            if (redraw) {
                invalidate();
            }
        }
    }

    /**
     * Converts the old and new x of both fingers to fractions of the width for each entry's
     * chartScale; the Y-named arguments carry the second finger's x, not a vertical position. In a
     * 1000 px view, a finger moving from 300 to 250 gives fromX 0.3 and toX 0.25.
     */
    void scaleSeries(float oldX, float newX, float oldY, float newY) {
        float fromX = oldX / getWidth();
        float toX = newX / getWidth();
        float fromY = oldY / getWidth();
        float toY = newY / getWidth();

        boolean redraw = false;
        for (int i = 0; i < charts.size(); i++) {
            boolean changed = charts.get(i).chartScale(fromX, toX, fromY, toY);
            redraw = redraw || changed;
        }
        if (accessoryChart != null) {
            boolean changed = accessoryChart.chartScale(fromX, toX, fromY, toY);
            redraw = redraw || changed;
        }
        if (redraw) {
            invalidate();
        }
    }

    /**
     * Maps the touch x from 0..width onto the visible index window rangeStart..rangeStart +
     * chartSize, rounds it and clamps it at 0. Only indices before rangeEnd notify the listener
     * and move highlightX; with several charts, the last one in range sets the line.
     */
    public void highlightAt(MotionEvent event) {
        if (listener != null) {
            float x = event.getX();
            float w = getWidth();

            for (int i = 0; i < charts.size(); i++) {
                ChartEntry chart = charts.get(i);
                int i0 = Math.round(NumberUtils.map(x, 0, w, chart.rangeStart(), chart.rangeStart() + chart.chartSize()));
                if (i0 < 0) {
                    i0 = 0;
                }
                if (i0 < chart.rangeEnd()) {
                    listener.onDataHighlighted(i, i0);

                    int xl = (int) NumberUtils.map(i0, chart.rangeStart(), chart.rangeStart() + chart.chartSize(), 0, w);
                    // Adds half a slot width: with width 600 and chartSize 60 each slot is 10 px,
                    // so an index starting at x 120 highlights at 125.
                    int xr = (int) (w / chart.chartSize() / 2 + xl);
                    // Redraws only when the line actually moves.
                    if (xr != highlightX) {
                        highlightX = xr;
                        invalidate();
                    }
                }
            }
        }
    }

    void clearHighlight() {
        highlightX = 0;
        if (listener != null) {
            for (int i = 0; i < charts.size(); i++) {
                listener.onDataHighlightCancel(i);
            }
        }
        invalidate();
    }

    /**
     * Ignores the detector's scale factor; the zoom comes from raw pointer positions in
     * onTouchEvent instead.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return true;
    }

    /**
     * Reused holder for pointer coordinates during pinches, so no object is allocated per event.
     */
    MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        // Clearing lastTouchX stops the first one-finger move after the pinch from panning by the
        // distance covered during it.
        lastTouchX = 0;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
        lastPointer0X = 0;
        lastPointer1X = 0;
    }
}
