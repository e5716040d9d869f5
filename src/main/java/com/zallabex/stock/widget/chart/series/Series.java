package com.zallabex.stock.widget.chart.series;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A series of data points that a GraphView draws.
 */
public interface Series<E extends DataPointInterface> {
	/**
	 * @return the smallest x value
	 */
	double getLowestValueX();

	/**
	 * @return the largest x value
	 */
	double getHighestValueX();

	/**
	 * @return the smallest y value
	 */
	double getLowestValueY();

	/**
	 * @return the largest y value
	 */
	double getHighestValueY();

	/**
	 * @return the title, or null
	 */
	String getTitle();

	/**
	 * @return the colour of the series
	 */
	int getColor();

	/**
	 * @return whether the series holds no data
	 */
	boolean isEmpty();

	/**
	 * Draws the series inside contentRect, which it may shrink for its labels.
	 */
	void draw(Canvas canvas, Rect contentRect);
}
