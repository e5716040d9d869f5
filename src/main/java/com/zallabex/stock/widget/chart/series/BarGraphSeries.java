/*
 * Draws a bar chart onto a canvas from the inherited data points, one bar per point in fixed
 * fifth-width slots, with a horizontal baseline at the value nearest zero within the data range.
 * draw first reserves room for category labels, then finds the baseline pixel and nudges the
 * content rect so value labels fit. It then paints each bar, its label and its value text with one
 * shared Paint whose colour, style and text size are reset before each use. The caller's Rect is
 * narrowed in place.
 */
package com.zallabex.stock.widget.chart.series;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zallabex.stock.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarGraphSeries<E extends DataPointInterface> extends BaseSeries<E> {

	public enum ValueLabelPosition {
		TOP,
		BOTTOM,
		NONE,
	}
	
	private List<String> labels = new ArrayList<String>();
	private int labelMargin = 35;
	private int valueLabelTextSize = 20;
	private int labelTextSize = 20;
	private int labelColor = Color.parseColor("#666666");
	private int gridColor = Color.parseColor("#e0e0e0");
	private ValueDependentColor<E> valueDependentColor;
	private ValueLabelPosition valueLabelPosition = ValueLabelPosition.BOTTOM;
	private int spacing;
	private Paint paint;

	public BarGraphSeries() {
		super();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
	}
	
	public BarGraphSeries(E[] values, String[] labelArray) {
		super(values);
		labels = Arrays.asList(labelArray);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public ValueDependentColor<E> getValueDependentColor() {
		return valueDependentColor;
	}

	public void setValueDependentColor(ValueDependentColor<E> valueDependentColor) {
		this.valueDependentColor = valueDependentColor;
	}
	
	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setValueLabelTextSize(int valueLabelTextSize) {
		this.valueLabelTextSize = valueLabelTextSize;
	}

	public void setLabelTextSize(int labelTextSize) {
		this.labelTextSize = labelTextSize;
	}

	public void setValueLabelPosition(ValueLabelPosition valueLabelPosition) {
		this.valueLabelPosition = valueLabelPosition;
	}

	@Override
	public void draw(Canvas canvas, Rect contentRect) {
		if (mData == null || mData.size() == 0) {
			return;
		}

		int labelHeight = getFontHeight(labelTextSize);
		int valueHeight = getFontHeight(valueLabelTextSize);
		
		float min = (float) getLowestValueY();
		float max = (float) getHighestValueY();
		// Baseline value: the minimum when all values are non-negative, the maximum when all are
		// non-positive, otherwise 0; for min -20 and max 80 it is 0.
		float zero = min >= 0 ? min : (max <= 0 ? max : 0);
		
		if (labels.size() > 0) {
			contentRect.bottom = contentRect.bottom - labelHeight - labelMargin;
		}

		// Taken after the label band is removed, so with labels it sits 5 pixels above the
		// original bottom edge; later shifts of contentRect.bottom do not move it.
		float labelTextBottom = contentRect.bottom + labelHeight + labelMargin - 5;
		
		float zeroX = NumberUtils.map(zero, min, max, contentRect.bottom,
				contentRect.top);

		// Only one edge is moved. If the baseline lies within spacing plus one value-label height
		// of the bottom, the bottom rises by that amount; otherwise the top may drop. The baseline
		// row is then remapped.
		if (contentRect.bottom - zeroX < spacing + valueHeight) {
			contentRect.bottom -= (spacing + valueHeight);
			zeroX = NumberUtils.map(zero, min, max, contentRect.bottom,
					contentRect.top);
		} else if (zeroX - contentRect.top < spacing + valueHeight) {
			contentRect.top += (spacing + valueHeight);
			zeroX = NumberUtils.map(zero, min, max, contentRect.bottom,
					contentRect.top);
		}

		paint.setColor(gridColor);
		paint.setStrokeWidth(0);
		// Stroke style is for the baseline only; fill is restored at once because drawRect below
		// relies on it.
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(contentRect.left, zeroX, contentRect.right, zeroX, paint);
		paint.setStyle(Paint.Style.FILL);

		// Slot width is a fifth of the content width (integer division) whatever the point count;
		// with width 500, bar 0 is centred at left + 50 and spans left + 25 to left + 75.
		float beanWidth = contentRect.width() / 5;

		
		for (int i = 0; i < mData.size(); i++) {
			double pos = contentRect.left + beanWidth/2 + i * beanWidth;

			float top, bottom;

			if (mData.get(i).getY() >= 0) {
				top = NumberUtils.map((float) (mData.get(i).getY() + zero), min, max + zero,
						contentRect.bottom, contentRect.top);
				bottom = zeroX;
			} else {
				top = zeroX;
				bottom = NumberUtils.map((float) (mData.get(i).getY() + zero), max, min + zero,
						contentRect.top, contentRect.bottom);
			}

			// Kept for the value text too, so each value label matches its bar.
			int color = valueDependentColor != null ? valueDependentColor.get(mData.get(i)) : Color.RED;

			paint.setColor(color);
			canvas.drawRect((float) (pos - beanWidth / 4), top, (float) (pos + beanWidth / 4),
					bottom, paint);
			
			// labels
			paint.setTextSize(labelTextSize);
			// Text size and colour are set inside the loop because the value text below changes
			// both.
			paint.setColor(labelColor);
			if (labels.size() != 0) {
				// Labels are matched to points by index; points beyond the label list get none.
				if (i < labels.size()) {
					canvas.drawText(labels.get(i), (float) pos, labelTextBottom, paint);
				}
			}
			
			

			// value
			paint.setColor(color);
			paint.setTextSize(valueLabelTextSize);
			if (valueLabelPosition != ValueLabelPosition.NONE) {
				float valueY;
				// TOP puts the value beyond the bar's far end; BOTTOM puts it on the other side of
				// the baseline, below a positive bar or above a negative one. Adding valueHeight
				// to a y below the bar keeps the text's baseline clear of it.
				if (valueLabelPosition == ValueLabelPosition.TOP) {
					if (mData.get(i).getY() >= 0) {
						valueY = top - spacing - 15;
					} else {
						valueY = bottom + spacing + valueHeight;
					}
					// The shown number is the integer part of y divided by 10000 with the sign
					// dropped; y = -125000 prints 12.
					canvas.drawText(
							String.valueOf(Math.abs((int) mData.get(i).getY() / 10000)),
							(float) pos, valueY, paint);
				} else {
					if (mData.get(i).getY() >= 0) {
						valueY = bottom + spacing + valueHeight;
					} else {
						valueY = top - spacing - 15;
					}
					canvas.drawText(
							String.valueOf(Math.abs((int) mData.get(i).getY() / 10000)),
							(float) pos, valueY, paint);
				}
			}

		}
	}
}
