/*
 * Shows a full-screen chart for one stock, chosen by the id and options in the launching intent,
 * with a header quote, a chart-type picker, an order-book list and a recent-trades list.
 * applyChartType decides between a minute request and a candle request, each sent through
 * HttpManager with a callback object. The static accessors expose the stored stock, the item lists
 * and the redraw methods to those callback classes. refreshMinuteChart and refreshCandleChart draw
 * only once both the stock and the matching list are set. onRepeatTask re-requests quotes, trade
 * logs and the minute chart without a progress bar, and the SpotlightClient subscription opened in
 * onCreate is closed in onDestroy.
 */
package com.zallabex.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.utils.ChartUtils;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.viewmodel.BuySellItemPresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.widget.TouchSelectView;
import com.zallabex.stock.widget.chart.ChartListener;
import com.zallabex.stock.widget.chart.ChartType;
import com.zallabex.stock.widget.chart.ChartView;
import com.zallabex.stock.widget.chart.entry.ChartEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.StockChartCloseListener;
import unnamed.StockChartErrorListener;
import unnamed.StockChartQuoteListener;
import unnamed.StockChartSilentErrorListener;
import unnamed.StockChartKlineListener;
import unnamed.StockChartQuietErrorListener;
import unnamed.StockChartMarketDataListener;
import unnamed.StockChartDataErrorListener;
import unnamed.StockChartTickListener;
import unnamed.StockChartSelectorCheckListener;
import unnamed.StockChartRetryClickListener;
import unnamed.StockChartReloadClickListener;
import unnamed.StockChartRadioTouchListener;
import unnamed.StockChartTypeCheckListener;
import unnamed.StockChartStockInfoListener;
import unnamed.StockChartNetworkErrorListener;
import unnamed.MinuteChartListener;

public class StockChartActivity extends BaseActivity implements ChartListener {
    @InjectView(R.id.stock_chart_chartview)
    ChartView mChartView;

    @InjectView(R.id.stock_chart_progressbar)
    public ProgressBar mProgressBar;

    @InjectView(R.id.stock_chart_stock_title_container)
    LinearLayout mStockTitleContainer;

    @InjectView(R.id.stock_chart_type_picker)
    public RadioGroup mRadioGroup;

    @InjectView(R.id.stock_chart_minutes_title_container)
    LinearLayout mMinuteTitleContainer;

    @InjectView(R.id.stock_chart_ma_ma10)
    TextView mMA10;

    @InjectView(R.id.stock_chart_stock_minutes_title_close)
    TextView mCandleTitleClose;

    @InjectView(R.id.stock_chart_type_five_days_minutes)
    RadioButton mFiveDaysMinutes;

    @InjectView(R.id.stock_chart_candle_title_container)
    LinearLayout mCandleTitleContainer;

    @InjectView(R.id.stock_chart_type_minutes)
    RadioButton mOneDayMinutes;

    @InjectView(R.id.stock_chart_stock_minutes_title_timestamp)
    TextView mMinuteTitleTimestamp;

    @InjectView(R.id.stock_chart_stock_candle_title_open)
    TextView mCandleTitleOpen;

    @InjectView(R.id.stock_chart_type_weekly_candle)
    RadioButton mWeeklyCandle;

    @InjectView(R.id.stock_chart_type_daily_candle)
    RadioButton mDailyCandle;

    @InjectView(R.id.stock_chart_stock_candle_title_time)
    TextView mCandleTitleTime;

    @InjectView(R.id.stock_chart_type_monthly_candle)
    RadioButton mMonthlyCandle;

    @InjectView(R.id.stock_chart_ma_ma20)
    TextView mMA20;

    @InjectView(R.id.stock_chart_stock_candle_title_high)
    TextView mCandleTitleHigh;

    @InjectView(R.id.stock_chart_ma_ma30)
    TextView mMA30;

    @InjectView(R.id.stock_chart_ma_container)
    LinearLayout mMATitleContainer;

    @InjectView(R.id.no_data_warning)
    public View noDataWarning;

    @InjectView(R.id.stock_chart_stock_minutes_title_volume)
    TextView mMinuteTitleVolume;

    @InjectView(R.id.sell_buy_listview)
    TouchSelectView buysellTouchSelectView;

    @InjectView(R.id.sell_buy_listview_container)
    public View buysellTouchSelectViewContainer;

    @InjectView(R.id.rt_log_listview)
    public TouchSelectView rtLogTouchSelectView;

    @InjectView(R.id.stock_chart_stock_minutes_title_price)
    TextView mMinuteTitlePrice;

    @InjectView(R.id.stock_chart_stock_candle_title_low)
    TextView mCandleTitleLow;

    @InjectView(R.id.stock_chart_ma_ma5)
    TextView mMA5;

    @InjectView(R.id.buysell_selector)
    RadioGroup busellSelector;

    @InjectView(R.id.buysell_selector_container)
    public View buysellSelectorContainer;


    /**
     * Null until a stock is stored through assignStock; both chart-drawing methods and updateStock
     * do nothing while it is null.
     */
    private Stock stock;
    /**
     * Starts null, so the first applyChartType call always sees a change and issues the initial
     * request. Request methods, repeat refreshes and highlight handling all branch on this value.
     */
    private ChartType chartType;
    /**
     * Both request methods clear minuteItems and candleItems before sending, so a redraw or
     * highlight never reads a list left over from another chart type. Between a request and its
     * reply, both are null.
     */
    private ArrayList<StockMinuteChartItem> minuteItems;
    private ArrayList<StockMarketData> candleItems;
    private String stockId;
    /**
     * Decoded from the intent in onCreate; public so code outside this package can read them.
     */
    public Stock.MarketType marketType;
    public int listedState;
    public boolean indexFlag;

    // Accessors used by the listener classes outside this package.
    public static Stock assignStock(StockChartActivity activity, Stock stock) {
        // Each assign method stores its argument and returns it unchanged, so a caller can store
        // and use the value in one expression.
        activity.stock = stock;
        return stock;
    }

    public static ChartType getChartType(StockChartActivity activity) {
        return activity.chartType;
    }

    public static ArrayList<StockMinuteChartItem> assignMinuteItems(StockChartActivity activity, ArrayList<StockMinuteChartItem> items) {
        activity.minuteItems = items;
        return items;
    }

    /**
     * Forwards to the private builders so the order-book and trade-log lists can be rebuilt from
     * outside the class; each call replaces the list's data.
     */
    public static void updateBuySellItems(StockChartActivity activity, float previousclose, int unit, float[][] bsal0, float[][] bsal1) {
        activity.buildBuySellItems(previousclose, unit, bsal0, bsal1);
    }

    public static void updateRtLogItems(StockChartActivity activity, float previousclose, String[][] rtLogs, int stockLotSize) {
        activity.buildRtLogItems(previousclose, rtLogs, stockLotSize);
    }

    public static void changeChartType(StockChartActivity activity, ChartType type) {
        activity.applyChartType(type);
    }

    public static ArrayList<StockMarketData> assignCandleItems(StockChartActivity activity, ArrayList<StockMarketData> items) {
        activity.candleItems = items;
        return items;
    }

    /**
     * Redraws the minute chart from the stored stock and minuteItems. It is a no-op until both are
     * set, and while a candle type is selected.
     */
    public static void refreshMinuteChart(StockChartActivity activity) {
        activity.unregisterInvalidTokenReceiver();
    }

    /**
     * Redraws the candle chart; it is a no-op until both stock and candleItems are set.
     */
    public static void refreshCandleChart(StockChartActivity activity) {
        activity.startRepeatTask();
    }

    public static Stock getStock(StockChartActivity activity) {
        return activity.stock;
    }

    /**
     * Enums travel as ordinals and are decoded in onCreate by values()[ordinal], so both ends rely
     * on the same constant order. The extra keys here must match the ones read there.
     */
    public static Intent intentStartActivity(Context context, String stockId, String stockTitle, ChartType type, boolean isIndex, Stock.MarketType marketType, int listedState) {
        Intent intent = new Intent(context, StockChartActivity.class);
        intent.putExtra("stock_id", stockId);
        intent.putExtra("stock_title", stockTitle);
        intent.putExtra("chart_type", type.ordinal());
        intent.putExtra("is_index", isIndex);
        intent.putExtra("market_type", marketType.ordinal());
        intent.putExtra("listed_state", listedState);
        return intent;
    }


    /**
     * Order matters here. Views exist only after setContentView, and fields are filled only after
     * ButterKnife.inject. applyChartType checks radio buttons and sends a request, so it runs
     * after injection and listener setup. It also runs before fetchRealtimeData, whose request
     * depends on chartType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Hidden);
        setContentView(R.layout.activity_stock_chart);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        stockId = intent.getStringExtra("stock_id");
        String title = intent.getStringExtra("stock_title");
        // With no extra, the index defaults to 0, the first ChartType constant. An ordinal outside
        // the enum's range throws ArrayIndexOutOfBoundsException and the screen fails to open.
        final ChartType type = ChartType.values()[intent.getIntExtra("chart_type", 0)];
        indexFlag = intent.getBooleanExtra("is_index", false);
        // A missing extra falls back to SH_SZ through its own ordinal.
        marketType = Stock.MarketType.values()[intent.getIntExtra("market_type", Stock.MarketType.SH_SZ.ordinal())];

        // A missing listed_state falls back to 3.
        listedState = intent.getIntExtra("listed_state", 3);

        // Shows the intent's title at once; showStock later overwrites the same view with the
        // stock's cnName.
        ViewUtils.setTextForView(this, R.id.stock_chart_stock_title, title);

        findViewById(R.id.stock_chart_close_button).setOnClickListener(new StockChartCloseListener(this));

        rtLogTouchSelectView.setSameHeight(true);
        busellSelector.setOnCheckedChangeListener(new StockChartSelectorCheckListener(this));
        buysellSelectorContainer.setOnClickListener(new StockChartRetryClickListener(this));

        rtLogTouchSelectView.setOnClickListener(new StockChartReloadClickListener(this));
        // The accessory (lower) chart gets a height of 66dp, converted to pixels and rounded to a
        // whole pixel count.
        mChartView.setAccessoryChartHeight(Math.round(NumberUtils.dipToPixels(this, 66f)));
        mChartView.setSupportPan(true);
        mChartView.setDrawLongPressedIndicator(true);
        mChartView.setListener(this);
        mRadioGroup.setOnTouchListener(new StockChartRadioTouchListener(this));
        mRadioGroup.setOnCheckedChangeListener(new StockChartTypeCheckListener(this));
        // applyChartType records chartType before checking the radio button. So if the check
        // listener routes back into changeChartType with the same type, the equality guard stops a
        // second request.
        applyChartType(type);

        // Until a stock is stored, refreshMinuteChart and refreshCandleChart draw nothing, even if
        // item lists arrive first.
        HttpManager.getInstance().stockDetail(stockId, new StockChartStockInfoListener(this), new StockChartNetworkErrorListener(this));
        // Enables the base class's repeat task with 2000 as its argument; onRepeatTask below is
        // this class's override of the repeating step.
        setEnableRepeatTask(true, 2000);
        fetchRealtimeData();

        // fullStockListener is a field initializer, which runs at construction, so it is already
        // set here although declared further down. onDestroy removes this same instance.
        SpotlightClient.instance().subscribeFullStock(stockId, fullStockListener);

    }

    /**
     * Flips the buy/sell selector to the other of its two buttons. When neither is checked (id
     * -1), it checks buysell_selector1.
     */
    public void getApp(){
        if(busellSelector.getCheckedRadioButtonId() == R.id.buysell_selector1){
            busellSelector.check(R.id.buysell_selector2);
        } else {
            busellSelector.check(R.id.buysell_selector1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribes with the same id and listener instance used in onCreate.
        SpotlightClient.instance().unSubscribeFullStock(stockId, fullStockListener);
    }

    /**
     * Fills the header from a stock: its name, its volume scaled with two decimals plus the 股
     * unit, and its price followed by the percentage in parentheses, coloured by ColorUtils from
     * changePercent.
     */
    public void showStock(Stock s) {
        ViewUtils.setTextForView(this, R.id.stock_chart_stock_title, s.cnName);
        ViewUtils.setTextForView(this, R.id.stock_chart_volume, NumberUtils.scaleLargeNumber(s.volume, 2, true) + "股");

        ViewUtils.setTextAndColorForView(this, R.id.stock_chart_price,
                String.format("%s(%s)", NumberUtils.formatStockPrice(s.realtimePrice), NumberUtils.formatStockPricePercentage(s.changePercent)),
                ColorUtils.colorForStockPricePercent(s.changePercent));
    }

    /**
     * Does nothing when the type equals the current one. Otherwise it records the type first,
     * checks the matching radio button and starts the matching load with the progress bar. The
     * moving-average row is shown only for the three candle types.
     */
    private void applyChartType(ChartType type) {
        if (chartType != type) {
            chartType = type;

            switch (chartType) {
                case OneDayMinutes:
                    mOneDayMinutes.setChecked(true);
                    loadMinuteData(stockId);
                    mMATitleContainer.setVisibility(View.GONE);
                    break;
                case FiveDaysMinutes:
                    mFiveDaysMinutes.setChecked(true);
                    loadMinuteData(stockId);
                    mMATitleContainer.setVisibility(View.GONE);
                    break;
                case DailyCandle:
                    mDailyCandle.setChecked(true);
                    loadCandleData(stockId);
                    mMATitleContainer.setVisibility(View.VISIBLE);
                    break;
                case WeeklyCandle:
                    mWeeklyCandle.setChecked(true);
                    loadCandleData(stockId);
                    mMATitleContainer.setVisibility(View.VISIBLE);
                    break;
                case MonthlyCandle:
                    mMonthlyCandle.setChecked(true);
                    loadCandleData(stockId);
                    mMATitleContainer.setVisibility(View.VISIBLE);
                    break;
            }

            if (stock == null) {

            }
        }
    }

    private void loadMinuteData(String stockId) {
        requestMinuteChart(stockId, true);
    }

    /**
     * Returns without a request unless a minute type is selected, so the repeat task can call it
     * in every mode. loading true shows the progress bar; the repeat path passes false to refresh
     * silently. The request asks for 1 for one day or 5 for five days, and the listener receives
     * the type captured at request time.
     */
    private void requestMinuteChart(String stockId, boolean loading) {
        if (chartType == ChartType.OneDayMinutes || chartType == ChartType.FiveDaysMinutes) {
            candleItems = null;
            minuteItems = null;

            if (loading) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            final ChartType type = chartType;
            int minutes = 1;
            if (chartType == ChartType.FiveDaysMinutes) {
                minutes = 5;
            }

            HttpManager.getInstance().stockMinutesChart(stockId, minutes, new MinuteChartListener(this, loading, type), new StockChartErrorListener(this));

        }
    }

    /**
     * Periodic refresh: the realtime quote and trade logs (one-day view only) plus a silent
     * minute-chart reload; in candle modes neither call sends anything. Because requestMinuteChart
     * clears minuteItems, highlights show nothing until the reply is stored.
     */
    @Override
    public void onRepeatTask() {
        fetchRealtimeData();
        requestMinuteChart(stockId, false);
    }

    /**
     * Copies only price, change percent, change price and volume into the held stock, keeping its
     * other fields. The call is ignored when no stock is held yet.
     */
    public void updateStock(Stock stock) {
        if (this.stock != null) {
            this.stock.realtimePrice = stock.realtimePrice;
            this.stock.changePercent = stock.changePercent;
            this.stock.changePrice = stock.changePrice;
            this.stock.volume = stock.volume;
        }
    }

    /**
     * Sends the quote and trade-log requests only in one-day minute mode with a known stockId;
     * errors go to separate listener objects.
     */
    public void fetchRealtimeData() {
        if (chartType == ChartType.OneDayMinutes) {
            if (stockId != null) {
                HttpManager.getInstance().stockRealtimeData(stockId, new StockChartQuoteListener(this), new StockChartSilentErrorListener(this));
                HttpManager.getInstance().stockRtLogs(stockId, new StockChartKlineListener(this), new StockChartQuietErrorListener(this));
            }
        }
    }

    /**
     * Draws the minute chart when stock and minuteItems are both present and a minute type is
     * selected. The stock's market maps to the ChartUtils market, with SH_SZ kept for any value
     * the switch does not list. Scaling is turned off and the zero line on, and the time label
     * gets the current date.
     */
    private void unregisterInvalidTokenReceiver() {
        if (stock != null && minuteItems != null) {
            if (chartType == ChartType.OneDayMinutes || chartType == ChartType.FiveDaysMinutes) {
                ChartUtils.MarketType market = ChartUtils.MarketType.SH_SZ;
                switch (stock.marketType()) {
                    case US:
                        market = ChartUtils.MarketType.US;
                        break;
                    case SH_SZ:
                        market = ChartUtils.MarketType.SH_SZ;
                        break;
                    case HK:
                        market = ChartUtils.MarketType.HK;
                }
                final Pair<ChartEntry, ChartEntry> entry = ChartUtils.chartEntryForMinutesData(stock, minuteItems, chartType == ChartType.FiveDaysMinutes ? ChartUtils.ChartType.FiveDaysMinutes : ChartUtils.ChartType.OneDayMinutes, market);
                mChartView.setChart(entry.x);
                mChartView.setAccessoryChart(entry.y);
                mChartView.setSupportScale(false);
                mChartView.setDrawVerticalbars(true);
                mChartView.setDrawZeroLine(true);
                mChartView.invalidate();

                ViewUtils.setTextForView(this, R.id.stock_chart_time, DateUtils.shortDateStringUTC(new Date()));
            }
        }
    }

    private void loadCandleData(String stockId) {
        requestCandleChart(stockId, true);
    }

    /**
     * Candle counterpart of requestMinuteChart. It returns at once in minute modes and maps Daily,
     * Weekly and Monthly to Day, Week and Month precision, keeping Day if none matches. It then
     * clears both item lists and shows the progress bar only when loading.
     */
    private void requestCandleChart(String stockId, boolean loading) {
        if (!(chartType == ChartType.OneDayMinutes || chartType == ChartType.FiveDaysMinutes)) {
            ApiParams.Precision precision = ApiParams.Precision.Day;
            switch (chartType) {
                case DailyCandle:
                    precision = ApiParams.Precision.Day;
                    break;
                case WeeklyCandle:
                    precision = ApiParams.Precision.Week;
                    break;
                case MonthlyCandle:
                    precision = ApiParams.Precision.Month;
                    break;
            }

            candleItems = null;
            minuteItems = null;

            if (loading) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            HttpManager.getInstance().stockKChart(stockId, precision, new StockChartMarketDataListener(this, loading), new StockChartDataErrorListener(this));
        }
    }

    /**
     * Draws candleItems when both they and stock are present. Weekly and Monthly map to their
     * ChartUtils types and anything else to DailyCandle. Unlike the minute chart, scaling is on
     * and the zero line off.
     */
    private void startRepeatTask() {
        if (stock != null && candleItems != null) {
            final Pair<ChartEntry, ChartEntry> entry = ChartUtils.chartEntryForCandleData(candleItems, chartType == ChartType.WeeklyCandle ? ChartUtils.ChartType.WeeklyCandle : (chartType == ChartType.MonthlyCandle ? ChartUtils.ChartType.MonthlyCandle : ChartUtils.ChartType.DailyCandle));
            mChartView.setChart(entry.x);
            mChartView.setAccessoryChart(entry.y);
            mChartView.setSupportScale(true);
            mChartView.setDrawVerticalbars(true);
            mChartView.setDrawZeroLine(false);
            mChartView.invalidate();
        }
    }

    /**
     * Only series 0 updates the detail row. An index past the end of the current list, or a null
     * list while a request is pending, leaves the row unchanged.
     */
    @Override
    public void onDataHighlighted(int series, int index) {
        if (series == 0) {
            switch (chartType) {
                case OneDayMinutes:
                case FiveDaysMinutes:
                    if (minuteItems != null && index < minuteItems.size()) {
                        showMinuteTitle(minuteItems.get(index));
                    }
                    break;
                case DailyCandle:
                case WeeklyCandle:
                case MonthlyCandle:
                    if (candleItems != null && index < candleItems.size()) {
                        showCandleTitleData(candleItems.get(index));
                    }
                    break;
            }
        }
    }

    /**
     * Ends the highlight by restoring the stock header and hiding both detail rows.
     */
    @Override
    public void onDataHighlightCancel(int series) {
        stopRepeatTask();
    }

    @Override
    public void onClicked() {
    }

    /**
     * After each of these show methods, exactly one of the three title rows is visible.
     */
    private void showMinuteTitle(StockMinuteChartItem item) {
        mStockTitleContainer.setVisibility(View.GONE);
        mMinuteTitleContainer.setVisibility(View.VISIBLE);
        mCandleTitleContainer.setVisibility(View.GONE);

        mMinuteTitlePrice.setText(NumberUtils.formatStockPrice(item.price));
        mMinuteTitleVolume.setText(NumberUtils.scaleLargeNumber(item.volume, 2, true));
        mMinuteTitleTimestamp.setText(DateUtils.longDateTimeStringUTC(item.date()));
    }

    /**
     * OHLC values are doubles cast to float for formatStockPrice; the moving-average row is filled
     * as well.
     */
    private void showCandleTitleData(StockMarketData data) {
        mStockTitleContainer.setVisibility(View.GONE);
        mMinuteTitleContainer.setVisibility(View.GONE);
        mCandleTitleContainer.setVisibility(View.VISIBLE);

        mCandleTitleClose.setText(NumberUtils.formatStockPrice((float) data.close));
        mCandleTitleOpen.setText(NumberUtils.formatStockPrice((float) data.open));
        mCandleTitleHigh.setText(NumberUtils.formatStockPrice((float) data.high));
        mCandleTitleLow.setText(NumberUtils.formatStockPrice((float) data.low));
        mCandleTitleTime.setText(DateUtils.shortDateStringUTC(data.date()));

        showMaTitle(data);
    }

    /**
     * Updates only the moving-average row and leaves the OHLC row as it is; static so outside code
     * can reach the private showMaTitle.
     */
    public static void showCandleTitle(StockChartActivity stockChartActivity, StockMarketData data) {
        stockChartActivity.showMaTitle(data);
    }

    /**
     * Each label is its prefix plus the formatted average, for example "MA5:" followed by
     * formatStockPrice(ma5).
     */
    private void showMaTitle(StockMarketData data) {
        mMA5.setText("MA5:" + NumberUtils.formatStockPrice(data.ma5));
        mMA10.setText("MA10:" + NumberUtils.formatStockPrice(data.ma10));
        mMA20.setText("MA20:" + NumberUtils.formatStockPrice(data.ma20));
        mMA30.setText("MA30:" + NumberUtils.formatStockPrice(data.ma30));
    }

    /**
     * Restores the header and hides both detail rows.
     */
    private void stopRepeatTask() {
        mStockTitleContainer.setVisibility(View.VISIBLE);
        mMinuteTitleContainer.setVisibility(View.GONE);
        mCandleTitleContainer.setVisibility(View.GONE);
    }

    private SpotlightClient.Listener<Tick> fullStockListener = new StockChartTickListener(this);

    /**
     * Rebuilds the order book. Each row of bsal1 and bsal0 is read as [price, volume], and the
     * volume is divided by unit (0 treated as 100) and truncated: 2550 / 100 gives 25. bsal1 is
     * added in reverse with position 5 - i, then bsal0 in order with position i + 6. So with five
     * rows each, bsal1[4]..bsal1[0] get 1..5 and bsal0[0]..bsal0[4] get 6..10.
     */
    private void buildBuySellItems(float previousclose, int unit, float[][] bsal0, float[][] bsal1) {
        List<StockTradingPresentationModel.BuySellData> buyDatas = new ArrayList<StockTradingPresentationModel.BuySellData>();
        if (unit == 0) {
            unit = 100;
        }
        for (int i = bsal1.length - 1; i >= 0; --i) {
            StockTradingPresentationModel.BuySellData buySellData = new StockTradingPresentationModel.BuySellData(5 - i);
            buySellData.count = (long)(bsal1[i][1] / unit);
            buySellData.price = bsal1[i][0];
            buySellData.previousClose = previousclose;
            buyDatas.add(buySellData);
        }

        for (int i = 0; i < bsal0.length; ++i) {
            StockTradingPresentationModel.BuySellData buySellData = new StockTradingPresentationModel.BuySellData(i + 6);
            buySellData.count = (long) (bsal0[i][1] / unit);
            buySellData.price = bsal0[i][0];
            buySellData.previousClose = previousclose;
            buyDatas.add(buySellData);
        }

        List<BuySellItemPresentationModel> models = new ArrayList<BuySellItemPresentationModel>();
        for (StockTradingPresentationModel.BuySellData data : buyDatas) {
            BuySellItemPresentationModel model = createBuySellItemPresentationModel();
            model.updateData(data, null);
            models.add(model);
        }

        buysellTouchSelectView.setData(models);

    }

    /**
     * A null rtLogs leaves the list untouched. At most the first 10 rows are used, each read as
     * [title, price, count]. The count is integer-divided by the lot size (0 means 100), and
     * counts above 10000 are rounded down to a multiple of 10000, so 123456 becomes 120000. A
     * non-numeric price or count throws NumberFormatException.
     */
    private void buildRtLogItems(float previousclose, String[][] rtLogs, int stockLotSize) {
        if (rtLogs != null) {
            if (stockLotSize == 0) {
                stockLotSize = 100;
            }
            List<StockTradingPresentationModel.BuySellData> logDatas = new ArrayList<StockTradingPresentationModel.BuySellData>();
            int length = 0;
            while (length < 10 && length != rtLogs.length) {
                String[] data = rtLogs[length];
                StockTradingPresentationModel.BuySellData item = new StockTradingPresentationModel.BuySellData();
                item.title = data[0];
                item.price = Float.parseFloat(data[1]);
                item.count = Integer.parseInt(data[2]) / stockLotSize;

                if(item.count > 10000){
                    item.count = item.count / 10000 * 10000;
                }

                item.previousClose = previousclose;

                logDatas.add(item);
                length++;
            }

            // Blank rows pad the list to 10 only when fewer than 9 real rows were read: 3 rows get
            // 7 blanks, while exactly 9 rows stay at 9.
            if (length < 9) {
                while (length < 10) {
                    StockTradingPresentationModel.BuySellData item = new StockTradingPresentationModel.BuySellData();
                    item.title = "";
                    logDatas.add(item);
                    length++;
                }
            }

            List<BuySellItemPresentationModel> models = new ArrayList<BuySellItemPresentationModel>();
            for (StockTradingPresentationModel.BuySellData data : logDatas) {
                BuySellItemPresentationModel model = createBuySellItemPresentationModelForRTLogs();
                model.updateData(data, null);
                models.add(model);
            }
            rtLogTouchSelectView.setData(models);
        }
    }

    /**
     * Both factories set text size 12; the trade-log variant also calls setBlank.
     */
    public BuySellItemPresentationModel createBuySellItemPresentationModel(){
        BuySellItemPresentationModel model = new BuySellItemPresentationModel();
        model.setTextSize(12);
        return model;
    }

    public BuySellItemPresentationModel createBuySellItemPresentationModelForRTLogs(){
        BuySellItemPresentationModel model = new BuySellItemPresentationModel();
        model.setTextSize(12);
        model.setBlank("");
        return model;
    }

    /**
     * Fixed name this screen reports to the base class.
     */
    @Override
    protected String getScreenName() {
        return "个股详情大图";
    }
}
