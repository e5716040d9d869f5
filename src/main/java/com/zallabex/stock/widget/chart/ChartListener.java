/*
 * Callbacks for a series point highlight, its cancellation and clicks.
 */
package com.zallabex.stock.widget.chart;

public interface ChartListener {
  public void onDataHighlighted(int seriesIndex, int pointIndex);
  public void onDataHighlightCancel(int seriesIndex);
  public void onClicked();
}
