/*
 * Draws the chart over a vertical linear gradient between two colors spanning the full height, or
 * over one flat color after setmBackColor. Layout, series drawing and touch handling all come from
 * ChartView.
 */
package com.zallabex.stock.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

public class OverviewChartView extends ChartView {

    private Paint overviewPaint;
    private int backBeginColor = Color.parseColor("#fd7358");
    private int backEndColor = Color.parseColor("#fc5152");

    public OverviewChartView(Context context) {
        this(context, null);


    }

    public OverviewChartView(Context context, AttributeSet attrs) {
        super(context, attrs);


        overviewPaint = new Paint();
        overviewPaint.setStyle(Paint.Style.STROKE);

        overviewPaint.setStrokeWidth(1);
        overviewPaint.setColor(Color.parseColor("#FF95C6E5"));
    }

    /**
     * Fills the background with this one colour instead of the default gradient.
     */
    public void setmBackColor(int backColor) {
        backBeginColor = backColor;
        backEndColor = backColor;
        invalidate();
    }

    private float[] overviewPointsA;
    private float[] overviewPointsB;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Four floats per 10 px of width, so a 1000 px view gets 400; both arrays are recreated on
        // every size change.
        overviewPointsA = new float[w / 10 * 4];
        overviewPointsB = new float[w / 10 * 4];
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        // A new gradient is built on each draw from the current height and colors, so color
        // changes and resizes show on the next frame. The parent background is not drawn, so its
        // color and rounded outline do not appear here.
        overviewPaint.setShader(new LinearGradient(0, 0, 0, h, backBeginColor, backEndColor, Shader.TileMode.MIRROR));
        overviewPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0, 0, w, h, overviewPaint);
    }
}
