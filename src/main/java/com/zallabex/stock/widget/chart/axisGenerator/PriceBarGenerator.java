/*
 * Contract that turns a value range and a zero value into axis lines and labels.
 */
package com.zallabex.stock.widget.chart.axisGenerator;

import com.zallabex.stock.widget.chart.PriceBars;

public interface PriceBarGenerator {

    public PriceBars generate(float valueMin, float valueMax, float zeroValue, float endValue);
}
