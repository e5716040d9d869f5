package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.R;

/**
 * A ring that fills clockwise from 12 o'clock with the progress, a fraction from 0 to 1, and shows
 * a round thumb at the end of the filled arc.
 */
public class HoloCircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progressColor;
    private int progressBackgroundColor;
    private float strokeWidth;
    private float progress = 0f;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressColor = getResources().getColor(R.color.color_blue);
        progressBackgroundColor = getResources().getColor(R.color.color_f2);
        strokeWidth = 10 * getResources().getDisplayMetrics().density;
    }

    /**
     * Values outside 0 to 1 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The thumb is as wide as twice the stroke, so the ring leaves room for it.
        float radius = size / 2 - strokeWidth;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressBackgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        float sweep = 360f * progress;
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, sweep, false, paint);

        double angle = Math.toRadians(sweep - 90);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + (float) (radius * Math.cos(angle)), centerY + (float) (radius * Math.sin(angle)), strokeWidth, paint);
    }
}
