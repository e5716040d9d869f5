/*
 * ChartView subclass with no added behavior, whose constructors forward context and XML
 * attributes.
 */
package com.zallabex.stock.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

public class BasketProfitVSMarketChartView extends ChartView {
    public BasketProfitVSMarketChartView(Context context) {
        super(context);
    }

    public BasketProfitVSMarketChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
