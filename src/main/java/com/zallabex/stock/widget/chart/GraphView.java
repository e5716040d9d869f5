package com.zallabex.stock.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.widget.chart.series.Series;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its series, in the order added, inside its padding. Call invalidate after a series'
 * data changes.
 */
public class GraphView extends View {
    private final List<Series> series = new ArrayList<Series>();
    private final Rect contentRect = new Rect();

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSeries(Series s) {
        series.add(s);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Series s : series) {
            // Each series gets a fresh rect, since a series may shrink it for its labels.
            contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            s.draw(canvas, contentRect);
        }
    }
}
