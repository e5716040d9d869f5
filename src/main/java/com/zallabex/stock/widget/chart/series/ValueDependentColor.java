/*
 * Supplies a colour per data point; both chart series prefer it over their defaults.
 */
package com.zallabex.stock.widget.chart.series;

public interface ValueDependentColor<T extends DataPointInterface> {
	public int get(T data);
}
