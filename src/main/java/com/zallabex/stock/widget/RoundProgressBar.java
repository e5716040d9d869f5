/*
 * Draws a full ring as the track and, over it, a clockwise arc from the top whose sweep is
 * progress/max of a turn. setProgress stores the value and posts a redraw, and onDraw recomputes
 * the size, centre and radius on every pass, so the ring follows layout changes.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.R;

/**
 * A ring whose arc, clockwise from 12 o'clock, shows progress out of max (100).
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundColor = getResources().getColor(R.color.color_f2);
        roundProgressColor = getResources().getColor(R.color.color_blue);
        // 6 dp turned into pixels by the screen density; at density 2 the stroke is 12 px.
        roundWidth = 6 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Values outside 0 to max are clamped. Safe to call from any thread.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The radius is inset by half the stroke because the stroke is centred on the path; a
        // 100x80 px view with a 6 px stroke gets radius 80/2 - 3 = 37.
        float radius = size / 2 - roundWidth / 2;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(roundProgressColor);
        // An angle of 0 is at 3 o'clock, so -90 starts the arc at 12; progress 25 of 100 sweeps
        // 360f * 25 / 100 = 90 degrees, kept in float because 360f comes first.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
