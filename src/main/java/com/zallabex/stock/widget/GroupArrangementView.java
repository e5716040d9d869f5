/*
 * Draws the sector bar: setStockSections stores the array and asks for a redraw, onMeasure asks
 * for a fixed-height bar, and onDraw splits the inner width among the sectors in proportion to
 * their sectorScale.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.network.model.BasketStockSection;

/**
 * A bar split into the basket's sectors from left to right, each as wide as its share
 * (sectorScale, a percentage) of the total and painted in its colour.
 */
public class GroupArrangementView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BasketStockSection[] stockSections = new BasketStockSection[0];
    private final int barHeight;

    public GroupArrangementView(Context context) {
        this(context, null);
    }

    public GroupArrangementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, fixed at construction: a density of 2 gives 24.
        barHeight = (int) (12 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Null is taken as no sectors.
     */
    public void setStockSections(BasketStockSection[] stockSections) {
        this.stockSections = stockSections == null ? new BasketStockSection[0] : stockSections;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes what the parent offers; height asks for the bar plus vertical padding, which
        // resolveSize can cut down or override.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sectors are scaled against this sum, so shares need not add up to 100: scales 30 and 20
        // on a 200 px width give 120 px and 80 px.
        float total = 0;
        for (BasketStockSection section : stockSections) {
            total += section.sectorScale;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // With no sectors, or a sum of zero or less, one flat bar fills the whole inner area, and
        // no division by the sum happens.
        if (total <= 0) {
            paint.setColor(Color.parseColor("#e0e0e0"));
            canvas.drawRect(left, top, left + width, bottom, paint);
            return;
        }
        for (BasketStockSection section : stockSections) {
            float sectionWidth = width * section.sectorScale / total;
            // Sectors without a colour get the same green the stock list uses.
            paint.setColor(Color.parseColor(TextUtils.isEmpty(section.sectorColor) ? "#59b726" : section.sectorColor));
            canvas.drawRect(left, top, left + sectionWidth, bottom, paint);
            // Each sector starts where the previous one ended, so sectors sit edge to edge.
            left += sectionWidth;
        }
    }
}
