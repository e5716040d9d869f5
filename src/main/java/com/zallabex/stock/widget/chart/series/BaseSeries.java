package com.zallabex.stock.widget.chart.series;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract Series-implementation
 * 
 * @see Series
 */
public abstract class BaseSeries<E extends DataPointInterface> implements Series<E> {
	/**
	 * contains the whole data
	 * needed for maxX etc.
	 */
	protected final List<E> mData = new ArrayList<E>();
	
	private String title;
	private int color = 0xff0077cc;
	/**
	 * An infinite value means "not computed". Appending or resetting data sets both caches back to
	 * infinity.
	 */
	private double cachedLowestValueY = Double.NEGATIVE_INFINITY;
	private double cachedHighestValueY = Double.POSITIVE_INFINITY;
	private Paint fontPaint = new Paint();
	
	public BaseSeries() {}
	
	/**
	 * The array's elements are copied into the list, so later changes to the array itself are not
	 * seen.
	 */
	public BaseSeries(E[] data) {
		this.mData.addAll(Arrays.asList(data));
	}
	/**
	 * {@inheritDoc}
	 */
	public double getLowestValueX() {
		// Assumes points are ordered by x, so the first and last points give the range. An empty
		// series gives 0.
		return this.mData.isEmpty() ? 0 : this.mData.get(0).getX();
	}
	/**
	 * {@inheritDoc}
	 */
	public double getHighestValueX() {
		return this.mData.isEmpty() ? 0 : this.mData.get(this.mData.size() - 1).getX();
	}

	/**
	 * {@inheritDoc}
	 */
	public double getLowestValueY() {
		// An empty series reports 0. Otherwise the minimum y is computed once and cached.
		double lowest = 0;
		if (this.mData.isEmpty()) {
			lowest = 0;
		} else if (!Double.isInfinite(this.cachedLowestValueY)) {
			lowest = this.cachedLowestValueY;
		} else {
			lowest = this.mData.get(0).getY();
			for (int i = 1; i < this.mData.size(); i++) {
				double value = this.mData.get(i).getY();
				if (lowest > value) {
					lowest = value;
				}
			}
			this.cachedLowestValueY = lowest;
		}
		return lowest;
	}

	/**
	 * {@inheritDoc}
	 */
	public double getHighestValueY() {
		double highest = 0;
		if (this.mData.isEmpty()) {
			highest = 0;
		} else if (!Double.isInfinite(this.cachedHighestValueY)) {
			highest = this.cachedHighestValueY;
		} else {
			highest = this.mData.get(0).getY();
			for (int i = 1; i < this.mData.size(); i++) {
				double value = this.mData.get(i).getY();
				if (highest < value) {
					highest = value;
				}
			}
			this.cachedHighestValueY = highest;
		}
		return highest;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * sets the title
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getColor() {
		return color;
	}

	/**
	 * sets the color
	 * @param color
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * resets the data.
	 * clears data before appends it
	 * @param values new values
	 */
	public void resetData(List<E> values) {
		this.mData.clear();
		this.mData.addAll(values);
		this.cachedLowestValueY = Double.NEGATIVE_INFINITY;
		this.cachedHighestValueY = Double.POSITIVE_INFINITY;
	}
	
	/**
	 * Returns the whole data.
	 * To add/remove data use appendData() or resetData().
	 * @return the current data. The list should not be changed from outside.
	 * @see #appendData
	 */
	public List<E> getData() {
		// This is the live list. Changes made through it do not reset the cached min/max.
		return mData;
	}

	/**
	 * appends a data point.
	 * 
	 * @param value new data point. needs increasing x-values.
	 */
	public void appendData(E value) {
		// add to data, synchronized
		synchronized(this.mData) {
			this.mData.add(value);
		}
		cachedLowestValueY = Double.NEGATIVE_INFINITY;
		cachedHighestValueY = Double.POSITIVE_INFINITY;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEmpty() {
		return this.mData.isEmpty();
	}

	/**
	 * get font height for specific text size 
	 * 
	 * @param textSize text size
	 * @return height
	 */
	public int getFontHeight(float textSize) {
		fontPaint.setTextSize(textSize);
		Paint.FontMetrics fontMetrics = fontPaint.getFontMetrics();
		// ascent is negative, so this is the full glyph height rounded up. For example, ascent
		// -18.5 and descent 4.9 give 24.
		int mFontHeight = (int)(Math.ceil(fontMetrics.descent - fontMetrics.ascent));
		return mFontHeight;
	}
}
