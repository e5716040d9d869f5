package com.zallabex.stock.widget.chart.series;

import java.io.Serializable;
import java.util.Date;

/**
 * Default implementation for a Data Point
 */
public class DataPoint implements DataPointInterface, Serializable {
	private static final long serialVersionUID = 1428263322645L;
	private double xValue;
	private double yValue;

	/**
	 * constructor
	 * 
	 * @param x
	 *            value
	 * @param y
	 *            value
	 */
	public DataPoint(double x, double y) {
		this.xValue = x;
		this.yValue = y;
	}

	/**
	 * constructor
	 * 
	 * @param x
	 *            value
	 * @param y
	 *            value
	 */
	public DataPoint(Date x, double y) {
		// x is stored as epoch milliseconds.
		this.xValue = x.getTime();
		this.yValue = y;
	}

	public double getX() {
		return this.xValue;
	}

	public double getY() {
		return this.yValue;
	}

	@Override
	public String toString() {
		return "[" + xValue + "/" + yValue + "]";
	}
}
