/*
 * View that holds a two-dimensional array of market values and redraws whenever a new array is
 * set. onDraw draws nothing until data is present, then passes the measured width and height to
 * drawLabels and then to drawAxes. The label strings, text bounds, path, dash effect and text
 * paint are kept as fields for reuse between draws.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class ProfitTrendChartView extends View{

  private String[] yLabels = {"50%", "10%", "0%", "-10%", "-50%"};
  private String[] xLabels = {"2-25", "2-26", "2-27"};

  private Rect textBounds = new Rect();
  private Path curvePath = new Path();

  /**
   * Initialized after the View constructor has run, so getResources is available; it is used to
   * convert sizes to pixels.
   */
  private float density = getResources().getDisplayMetrics().density;
  /**
   * Dashes draw 5 px, then leave a 5 px gap.
   */
  private PathEffect dashEffect = new DashPathEffect(new float[]{5, 5}, 0);
  private TextPaint textPaint ;
  private Double[][] marketData;

  public ProfitTrendChartView(Context context) {
    this(context, null);
  }

  public ProfitTrendChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProfitTrendChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    textPaint = new TextPaint();
    // 12 is scaled by density, giving for example 36 px at density 3.
    textPaint.setTextSize(12 * density);
    textPaint.setColor(Color.BLUE);
    textPaint.setStrokeWidth(0);
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setAntiAlias(true);

  }

  public void setMarketData(Double[][] marketData) {
    // The array is kept by reference, and invalidate schedules a redraw.
    this.marketData = marketData;
    invalidate();
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

  }

  @Override protected void onDraw(Canvas canvas) {
    if (marketData == null) {
      return;
    }
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    drawLabels(canvas, width, height);
    drawAxes(canvas, width, height);
  }

  private void drawAxes(Canvas canvas, int width, int height) {

  }

  private void drawLabels(Canvas canvas, int width, int height) {

  }

}
