package com.zallabex.stock.widget.chart.series;

/**
 * interface for a data point
 */
public interface DataPointInterface {

	/**
	 * @return x-value
	 */
	double getX();
	
	/**
	 * @return y-value
	 */
	double getY();
}
