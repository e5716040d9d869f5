/*
 * Connects a StockChartActivity's fields to the views of its inflated layout, and later
 * disconnects them. inject looks up each view by its resource id through the ButterKnife Finder.
 * Where the field is more specific than View, it casts the view to the field's declared type, then
 * stores it on the target. reset sets the same fields back to null. The activity's onCreate calls
 * ButterKnife.inject(this) after setContentView, because the lookups search views that exist only
 * once the layout is inflated.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.TouchSelectView;
import com.zallabex.stock.widget.chart.ChartView;

/**
 * The type parameter lets one injector fill any subclass of StockChartActivity, since it writes
 * only fields declared on that class.
 */
public class StockChartActivity$$ViewInjector<T extends StockChartActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object searched for views; with ButterKnife.inject(this) in an activity it is
     * the activity itself. Each findRequiredView throws if its id is absent, so one missing view
     * stops injection at that line and leaves every later field unset. The quoted field name goes
     * into that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; it only carries the found view from
        // findRequiredView to the cast or assignment that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.stock_chart_chartview, "field 'mChartView'");
        // castView converts to the type inferred from the assigned field, here ChartView. A view
        // of another class makes it throw with the same field description rather than a bare
        // ClassCastException.
        target.mChartView = finder.castView(view, R.id.stock_chart_chartview, "field 'mChartView'");
        view = finder.findRequiredView(source, R.id.stock_chart_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.stock_chart_progressbar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_picker, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.stock_chart_type_picker, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_minutes, "field 'mOneDayMinutes'");
        target.mOneDayMinutes = finder.castView(view, R.id.stock_chart_type_minutes, "field 'mOneDayMinutes'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_five_days_minutes, "field 'mFiveDaysMinutes'");
        target.mFiveDaysMinutes = finder.castView(view, R.id.stock_chart_type_five_days_minutes, "field 'mFiveDaysMinutes'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_daily_candle, "field 'mDailyCandle'");
        target.mDailyCandle = finder.castView(view, R.id.stock_chart_type_daily_candle, "field 'mDailyCandle'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_weekly_candle, "field 'mWeeklyCandle'");
        target.mWeeklyCandle = finder.castView(view, R.id.stock_chart_type_weekly_candle, "field 'mWeeklyCandle'");
        view = finder.findRequiredView(source, R.id.stock_chart_type_monthly_candle, "field 'mMonthlyCandle'");
        target.mMonthlyCandle = finder.castView(view, R.id.stock_chart_type_monthly_candle, "field 'mMonthlyCandle'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_title_container, "field 'mStockTitleContainer'");
        target.mStockTitleContainer = finder.castView(view, R.id.stock_chart_stock_title_container, "field 'mStockTitleContainer'");
        view = finder.findRequiredView(source, R.id.stock_chart_minutes_title_container, "field 'mMinuteTitleContainer'");
        target.mMinuteTitleContainer = finder.castView(view, R.id.stock_chart_minutes_title_container, "field 'mMinuteTitleContainer'");
        view = finder.findRequiredView(source, R.id.stock_chart_candle_title_container, "field 'mCandleTitleContainer'");
        target.mCandleTitleContainer = finder.castView(view, R.id.stock_chart_candle_title_container, "field 'mCandleTitleContainer'");
        view = finder.findRequiredView(source, R.id.stock_chart_ma_container, "field 'mMATitleContainer'");
        target.mMATitleContainer = finder.castView(view, R.id.stock_chart_ma_container, "field 'mMATitleContainer'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_minutes_title_price, "field 'mMinuteTitlePrice'");
        target.mMinuteTitlePrice = finder.castView(view, R.id.stock_chart_stock_minutes_title_price, "field 'mMinuteTitlePrice'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_minutes_title_volume, "field 'mMinuteTitleVolume'");
        target.mMinuteTitleVolume = finder.castView(view, R.id.stock_chart_stock_minutes_title_volume, "field 'mMinuteTitleVolume'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_minutes_title_timestamp, "field 'mMinuteTitleTimestamp'");
        target.mMinuteTitleTimestamp = finder.castView(view, R.id.stock_chart_stock_minutes_title_timestamp, "field 'mMinuteTitleTimestamp'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_candle_title_time, "field 'mCandleTitleTime'");
        target.mCandleTitleTime = finder.castView(view, R.id.stock_chart_stock_candle_title_time, "field 'mCandleTitleTime'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_candle_title_high, "field 'mCandleTitleHigh'");
        target.mCandleTitleHigh = finder.castView(view, R.id.stock_chart_stock_candle_title_high, "field 'mCandleTitleHigh'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_candle_title_open, "field 'mCandleTitleOpen'");
        target.mCandleTitleOpen = finder.castView(view, R.id.stock_chart_stock_candle_title_open, "field 'mCandleTitleOpen'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_candle_title_low, "field 'mCandleTitleLow'");
        target.mCandleTitleLow = finder.castView(view, R.id.stock_chart_stock_candle_title_low, "field 'mCandleTitleLow'");
        view = finder.findRequiredView(source, R.id.stock_chart_stock_minutes_title_close, "field 'mCandleTitleClose'");
        target.mCandleTitleClose = finder.castView(view, R.id.stock_chart_stock_minutes_title_close, "field 'mCandleTitleClose'");
        view = finder.findRequiredView(source, R.id.stock_chart_ma_ma5, "field 'mMA5'");
        target.mMA5 = finder.castView(view, R.id.stock_chart_ma_ma5, "field 'mMA5'");
        view = finder.findRequiredView(source, R.id.stock_chart_ma_ma10, "field 'mMA10'");
        target.mMA10 = finder.castView(view, R.id.stock_chart_ma_ma10, "field 'mMA10'");
        view = finder.findRequiredView(source, R.id.stock_chart_ma_ma20, "field 'mMA20'");
        target.mMA20 = finder.castView(view, R.id.stock_chart_ma_ma20, "field 'mMA20'");
        view = finder.findRequiredView(source, R.id.stock_chart_ma_ma30, "field 'mMA30'");
        target.mMA30 = finder.castView(view, R.id.stock_chart_ma_ma30, "field 'mMA30'");
        view = finder.findRequiredView(source, R.id.no_data_warning, "field 'noDataWarning'");
        // noDataWarning is declared as plain View, so the found view is stored without castView;
        // the two container fields further down are handled the same way.
        target.noDataWarning = view;
        view = finder.findRequiredView(source, R.id.sell_buy_listview, "field 'buysellTouchSelectView'");
        // buysellTouchSelectView and rtLogTouchSelectView share the TouchSelectView class but come
        // from different ids, so each cast checks its own view.
        target.buysellTouchSelectView = finder.castView(view, R.id.sell_buy_listview, "field 'buysellTouchSelectView'");
        view = finder.findRequiredView(source, R.id.sell_buy_listview_container, "field 'buysellTouchSelectViewContainer'");
        target.buysellTouchSelectViewContainer = view;
        view = finder.findRequiredView(source, R.id.rt_log_listview, "field 'rtLogTouchSelectView'");
        target.rtLogTouchSelectView = finder.castView(view, R.id.rt_log_listview, "field 'rtLogTouchSelectView'");
        view = finder.findRequiredView(source, R.id.buysell_selector, "field 'busellSelector'");
        target.busellSelector = finder.castView(view, R.id.buysell_selector, "field 'busellSelector'");
        view = finder.findRequiredView(source, R.id.buysell_selector_container, "field 'buysellSelectorContainer'");
        target.buysellSelectorContainer = view;
    }

    /**
     * Releases the view references taken by inject, with one assignment per injected field, so the
     * target stops holding them. Nothing is looked up here, and calling it before inject just
     * writes nulls.
     */
    @Override public void reset(T target) {
        target.mChartView = null;
        target.mProgressBar = null;
        target.mRadioGroup = null;
        target.mOneDayMinutes = null;
        target.mFiveDaysMinutes = null;
        target.mDailyCandle = null;
        target.mWeeklyCandle = null;
        target.mMonthlyCandle = null;
        target.mStockTitleContainer = null;
        target.mMinuteTitleContainer = null;
        target.mCandleTitleContainer = null;
        target.mMATitleContainer = null;
        target.mMinuteTitlePrice = null;
        target.mMinuteTitleVolume = null;
        target.mMinuteTitleTimestamp = null;
        target.mCandleTitleTime = null;
        target.mCandleTitleHigh = null;
        target.mCandleTitleOpen = null;
        target.mCandleTitleLow = null;
        target.mCandleTitleClose = null;
        target.mMA5 = null;
        target.mMA10 = null;
        target.mMA20 = null;
        target.mMA30 = null;
        target.noDataWarning = null;
        target.buysellTouchSelectView = null;
        target.buysellTouchSelectViewContainer = null;
        target.rtLogTouchSelectView = null;
        target.busellSelector = null;
        target.buysellSelectorContainer = null;
    }
}
