/*
 * Opens a details screen for 00700 and counts that stock's full-quote listeners as a baseline. It
 * then taps the chart, builds the full-screen chart from the started intent and checks for one
 * more listener. After the close button and teardown, the count must be back at the baseline. The
 * @After logout keeps the session from carrying over to later tests.
 */
package com.zallabex.stock.network.realtime;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.MarketUser;
import com.zallabex.stock.R;
import com.zallabex.stock.Session;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The full-screen chart, opened by a tap on the details' chart: it shows the stock and its live
 * quotes, and stops them when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StockChartActivityTest {

    @After
    public void logout() {
        MarketUser.logout();
    }

    @Test
    public void tapOnTheChartOpensItAndClosingStopsItsQuotes() throws Exception {
        MarketUser.login();
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.HK, "00700", "腾讯控股", "00700.HK");
        // The baseline already includes the details screen's own listener, so the checks below
        // compare against it and not against a fixed number.
        int listeners = SpotlightClient.instance().fullStockListeners.listenersForSymbol("00700").size();
        View chart = details.findViewById(R.id.stock_details_chart);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap, not a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(StockChartActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<StockChartActivity> controller = Robolectric.buildActivity(StockChartActivity.class, intent).setup();
        MarketUser.waitFor(controller.get(), "[腾讯控股]", "股]");
        // The chart listens to the stock's full quotes beside details.
        assertEquals(listeners + 1, SpotlightClient.instance().fullStockListeners.listenersForSymbol("00700").size());

        Session.tap(controller.get().findViewById(R.id.stock_chart_close_button));
        // Robolectric does not run the lifecycle after a finish on its own, so the controller
        // drives pause, stop and destroy before the count is checked.
        controller.pause().stop().destroy();
        assertEquals(listeners, SpotlightClient.instance().fullStockListeners.listenersForSymbol("00700").size());
    }
}
