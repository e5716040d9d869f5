/*
 * Horizontal bar that draws a rounded track, a white mark at its center and a round thumb whose
 * position shows where value lies between minValue and maxValue.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.R;

public class PriceRangeBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int thumbColor;
    private int trackColor;

    private double value;
    private double maxValue;
    private double minValue;

    public PriceRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PriceRangeBar);
        // Attribute index 1 is the thumb color (blue by default) and index 0 the track color
        // (gray). Indices 2, 3 and 4 are the minimum, maximum and value (0, 100 and 30).
        thumbColor = ta.getColor(1, Color.BLUE);
        trackColor = ta.getColor(0, Color.GRAY);
        minValue = ta.getFloat(2, 0);
        maxValue = ta.getFloat(3, 100);
        value = ta.getFloat(4, 30);
        ta.recycle();
    }
    public PriceRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceRangeBar(Context context) {
        this(context, null);
    }

    public void setValue(double max, double min, double val){
        // All three values are scaled by 100, which leaves the drawn fraction unchanged.
        // postInvalidate lets this be called from any thread.
        value = val * 100;
        maxValue = max * 100;
        minValue = min * 100;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percentage = (float) ((value - minValue) / (maxValue - minValue));//当前位置在两个价格范围的位置
        paint.setColor(trackColor);
        int width = getWidth();
        int height = getHeight();
        int midHeight = height / 2;
        canvas.drawRoundRect(new RectF(0, 0, width, height), midHeight, midHeight, paint);

        paint.setColor(Color.WHITE);
        // The center mark is 10 px wide and fixed at half the width, whatever the range.
        canvas.drawRect(width / 2 - 5, 0, width / 2 + 5, height, paint);

        // The clamp keeps the thumb, whose radius is half the height, inside the track. Example:
        // min 10, max 20 and value 15 on a 200 by 20 bar give 0.5 and x 100, within the 10 to 190
        // range.
        float thumbX = Math.min(Math.max(midHeight, width * percentage), width - midHeight);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, midHeight, midHeight, paint);
    }
}
