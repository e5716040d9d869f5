/*
 * Draws a ring chart: each point's y is read as a percentage of a full turn, and slices are laid
 * clockwise from the top of a centred square. A disc in backgroundColor, inset by circleWidth,
 * then covers the middle. Slice colours come from valueDependentColor when set, otherwise from the
 * four-colour cycle restarted at each draw.
 */
package com.zallabex.stock.widget.chart.series;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PieGraphSeries<E extends DataPointInterface> extends BaseSeries<E> {
	
	private ValueDependentColor<E> valueDependentColor;
	private int backgroundColor = Color.WHITE;
	private float circleWidth = 45;
	private List<Integer> colors = new ArrayList<Integer>();
	private int colorIndex = 0;
	private Paint paint;
	
	public PieGraphSeries() {
		super();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		
		colors.add(Color.parseColor("#e74524"));
		colors.add(Color.parseColor("#f18f7c"));
		colors.add(Color.parseColor("#6fc279"));
		colors.add(Color.parseColor("#0f9920"));
	}
	
	/**
	 * Cycles through the four default colours. The index is reset at the start of each draw, so
	 * slice colours stay the same from one redraw to the next.
	 */
	private int nextColor() {
		
		if (colorIndex == colors.size()) {
			colorIndex = 0;
		}
				
		return colors.get(colorIndex++);
	}
	
	public ValueDependentColor<E> getValueDependentColor() {
		return valueDependentColor;
	}

	public void setValueDependentColor(ValueDependentColor<E> valueDependentColor) {
		this.valueDependentColor = valueDependentColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setCircleWidth(float circleWidth) {
		this.circleWidth = circleWidth;
	}
	
	/**
	 * Returns the largest square centred in contentRect; for 400 by 300 the space is 50, giving
	 * left + 50 to right - 50 over the full height. The halving is integer division before
	 * widening to float.
	 */
	public RectF calculateCenterInnerRectage(Rect contentRect) {
		RectF rectF = new RectF();

		if (contentRect.width() == contentRect.height()) {
			rectF.set(contentRect);
		} else if (contentRect.width() < contentRect.height()) {
			float space = (contentRect.height() - contentRect.width()) / 2;
			rectF.set(contentRect.left, contentRect.top + space,
					contentRect.right, contentRect.bottom - space);
		} else {
			float space = (contentRect.width() - contentRect.height()) / 2;
			rectF.set(contentRect.left + space, contentRect.top,
					contentRect.right - space, contentRect.bottom);
		}
		
		return rectF;
		
	}

	@Override
	public void draw(Canvas canvas, Rect contentRect) {
		if (mData == null || mData.size() == 0) {
			return;
		}
		
		RectF rectF = calculateCenterInnerRectage(contentRect);
		colorIndex = 0;
		
		// -90 degrees is twelve o'clock in Canvas angles; y = 25 gives a 90 degree slice.
		float lastAngle = -90;
		
		for (E data : mData) {

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(valueDependentColor != null ? valueDependentColor.get(data) : nextColor());

			float angle = (float)data.getY() / 100 * 360;
			canvas.drawArc(rectF, lastAngle, angle, true, paint);
			
			lastAngle += angle;
		}
		
		// A total sweep of exactly zero, as when every y is 0, leaves a grey full circle in place
		// of slices.
		if (lastAngle == -90) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#cccccc"));
			canvas.drawArc(rectF, 0, 360, true, paint);		
		}
		
		paint.setColor(backgroundColor);
		// Shrinking each side by circleWidth leaves a ring that thick; a 300 pixel square with
		// width 45 gets a 210 pixel centre disc.
		rectF.set(rectF.left + circleWidth, rectF.top + circleWidth, rectF.right - circleWidth, rectF.bottom - circleWidth);
		canvas.drawArc(rectF, 0, 360, true, paint);
	}
}
