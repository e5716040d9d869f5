/*
 * Shows one stock or index: it reads the id and market type from the launching intent, registers
 * itself as listener of a StockDetailPresentationModel, and redraws as that model reports chart
 * data, stock details, realtime changes, market info and follow results. Inner manager classes
 * each own one area of the screen (quote figures, bottom bar and scroll-driven title, friends
 * holding the stock, tabbed content, position pager), and they read the activity's marketType to
 * decide which views to show. Realtime ticks are subscribed in setupViews and unsubscribed in
 * onDestroy with one shared listener object. Pull-to-refresh and the title bar's right button both
 * request a realtime reload, which onRealtimeLoadingEnd closes.
 */
package com.zallabex.stock;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.Optional;

import com.zallabex.stock.baseadapter.AutoAdapterGeneric;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.network.model.StockMarketInfo;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.utils.ChartUtils;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.DensityUtil;
import com.zallabex.stock.utils.MatchPhoneBookWithServerTask;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;
import com.zallabex.stock.widget.LinearListView;
import com.zallabex.stock.widget.ObservableScrollView;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.zallabex.stock.widget.TitleBarSubtitle;
import com.zallabex.stock.widget.TouchSelectView;
import com.zallabex.stock.widget.chart.ChartType;
import com.zallabex.stock.widget.chart.ChartView;
import com.zallabex.stock.widget.chart.GraphView;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.series.BarGraphSeries;
import com.zallabex.stock.widget.chart.series.DataPoint;
import com.zallabex.stock.widget.chart.series.PieGraphSeries;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

import unnamed.ChartTypeMap;
import unnamed.ChartTypeCheckListener;
import unnamed.ChartClickListener;
import unnamed.FollowClickListener;
import unnamed.SpotlightListener;
import unnamed.PriceColorProvider;
import unnamed.StockDetailsFollowSuccessListener;
import unnamed.StockDetailsFollowErrorListener;
import unnamed.TabSelectionTask;
import unnamed.AnnouncementMoreClickListener;
import unnamed.AnnouncementClickListener;
import unnamed.NewsMoreClickListener;
import unnamed.NewsClickListener;
import unnamed.FriendStockClickListener;
import unnamed.FriendHoldStockClickListener;
import unnamed.PositionPagerAdapter;
import unnamed.StockItemClickListener;

/**
 * Serves as the model's chart, loading and stock-change listener and as the pull-to-refresh
 * handler, so every model callback arrives here and is passed on to the views and the inner
 * managers.
 */
public class StockDetailsActivity extends BaseActivity implements StockDetailPresentationModel.ChartDataChangeListener, StockDetailPresentationModel.LoadingListener,
        StockDetailPresentationModel.StockChangeListener, PtrHandler {

    /**
     * Intent extra keys; only the id and market type are read in onCreate, while the rest are
     * written by startStockDetailActivity or passed on to other screens.
     */
    public static final String INTENT_KEY_ID = "key.id";
    public static final String INTENT_KEY_NAME = "key.name";
    public static final String INTENT_KEY_SYMBOL = "key.symbol";
    public static final String INTENT_KEY_TYPE = "key.type";
    public static final String INTENT_KEY_MARKET_TYPE = "key.marketType";
    public static final String INTENT_KEY_SELL_OR_BUY = "key.sellOrBuy";
    /**
     * Market type codes are the ordinals of Stock.MarketType, which is the same encoding
     * startStockDetailActivity writes into INTENT_KEY_MARKET_TYPE, so both must keep using
     * ordinal().
     */
    public static final int STOCK_TYPE_HS = Stock.MarketType.SH_SZ.ordinal();
    public static final int STOCK_TYPE_HK = Stock.MarketType.HK.ordinal();
    public static final int STOCK_TYPE_US = Stock.MarketType.US.ordinal();
    public static final int STOCK_TYPE_INDEX_US = Stock.MarketType.INDEX_US.ordinal();
    public static final int STOCK_TYPE_INDEX = Stock.MarketType.INDEX_CN.ordinal();
    /**
     * Neutral price color passed to ColorUtils when the change percent needs no rise or fall
     * color.
     */
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#ffffff");

    /**
     * Static, so one map instance is shared by every open detail screen; it is handed to listener
     * classes through getChartTypes.
     */
    private static final SparseArray<ChartType> chartTypes = new ChartTypeMap();
    private StockDetailPresentationModel presentationModel = new StockDetailPresentationModel();
    private BottomBarManager bottomBarManager;
    private ContentPartManager contentPartManager;
    private StockInfoManager stockInfoManager;
    private FriendsHoldStock friendsHoldStock;
    /**
     * True while the scroll view is past the threshold in BottomBarManager.onScroll; updateTitle
     * then shows the price tag instead of the subtitle.
     */
    private boolean titleScrolled = false;
    /**
     * Set only when showPositions found at least one position; PositionItemHolder.onClickNext
     * checks it for null before paging.
     */
    private PositionHolder positionHolder;
    private String stockId;
    /**
     * Defaults to the Shanghai/Shenzhen code when the intent carries no market type; it decides
     * which info stub, tabs and panes are shown.
     */
    private int marketType = STOCK_TYPE_HS;
    /**
     * Per-item read flags keyed by news or announcement id, used to pick the title color and
     * presumably updated by the click listeners.
     */
    private SharedPreferences readNewsPrefs;
    /**
     * Kept as a field so onDestroy can unsubscribe with the same instance that setupViews
     * subscribed.
     */
    private SpotlightClient.Listener<Tick> realtimeTickListener = new SpotlightListener(this);


    /**
     * Activity-level reference to the reminder button; onActivityResult updates its selected
     * state.
     */
    @InjectView(R.id.bottom_bar_reminder_btn)
    View reminderBtn;
    @InjectView(R.id.sell_buy_listview)
    TouchSelectView sellBuyListView;
    @InjectView(R.id.stock_detail_fund_flow)
    View stockDetailFundFlow;
    @InjectView(R.id.stock_chart_type_picker)
    RadioGroup chartTypePicker;
    @InjectView(R.id.stock_details_chart)
    ChartView mChartView;

    @InjectView(R.id.stock_chart_progressbar)
    public ProgressBar mProgressBar;
    @InjectView(R.id.fund_flow_overview)
    GraphView fundFlowOverview;
    @InjectView(R.id.fund_flow_detail)
    GraphView fundFlowDetail;
    @InjectView(R.id.fund_flow_large_in)
    TextView fundFlowLargeIn;
    @InjectView(R.id.fund_flow_in)
    TextView fundFlowIn;
    @InjectView(R.id.fund_flow_large_out)
    TextView fundFlowLargeOut;
    @InjectView(R.id.fund_flow_out)
    TextView fundFlowOut;
    @InjectView(R.id.stock_detail_content_part)
    View stockDetailContentPart;
    @InjectView(R.id.ptr)
    PtrFrameLayout ptr;
    @InjectView(R.id.sell_buy_listview_container)
    View sellBuyListViewContainer;
    @InjectView(R.id.bottom_bar_trading_btn)
    View tradingBtn;
    @InjectView(R.id.no_data_warning)
    View noDataWarning;
    /**
     * Found in the custom action bar view in setupViews rather than injected, because it is not
     * part of the content layout.
     */
    TextView followButton;
    PieGraphSeries<DataPoint> fundFlowPieSeries;
    BarGraphSeries<DataPoint> fundFlowBarSeries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stock id must be read before setupViews, which subscribes realtime ticks with it.
        super.onCreate(savedInstanceState);
        stockId = getIntent().getStringExtra(INTENT_KEY_ID);
        marketType = getIntent().getIntExtra(INTENT_KEY_MARKET_TYPE, STOCK_TYPE_HS);
        setupActionBar(TitleBarStyle.Subtitle);
        // Must precede ButterKnife.inject and the manager constructors, since they look up views
        // in this layout.
        setContentView(R.layout.activity_stock_detail);
        presentationModel.setStockChangeListener(this);
        presentationModel.setLoadingListener(this);
        presentationModel.setChartDataChangeListener(this);
        presentationModel.setStockId(stockId);
        // Listeners are registered before the model receives its id, so any callback triggered by
        // setting the id already finds this activity.
        setPresentationModel(presentationModel);
        readNewsPrefs = getSharedPreferences("read_news", Context.MODE_PRIVATE);
        ButterKnife.inject(this);
        setupViews();
        initFundFlowChart();
    }

    private void setupViews() {
        // Horizontal drags are excluded so that swiping inside the chart or the position pager
        // does not start a pull-to-refresh.
        ptr.setPtrHandler(this);
        ptr.addPtrUIHandler((PullToRefreshHeader) ptr.findViewById(R.id.header));
        ptr.disableWhenHorizontalMove(true);
        setProgressBarRight(false);
        stockInfoManager = new StockInfoManager(this);
        chartTypePicker.setOnCheckedChangeListener(new ChartTypeCheckListener(this));
        // The accessory chart gets a quarter of 180dp, about 45dp; on a density-2 screen that is
        // roughly 360 px / 4 = 90 px.
        mChartView.setAccessoryChartHeight(DensityUtil.dip2px(this, 180) / 4);
        mChartView.setListener(new ChartClickListener(this));
        // These managers inject their own views from the activity layout, so they are created only
        // after ButterKnife.inject(this).
        friendsHoldStock = new FriendsHoldStock(this);
        contentPartManager = new ContentPartManager(this);
        bottomBarManager = new BottomBarManager(this);
        SpotlightClient.instance().subscribeFullStock(stockId, realtimeTickListener);
        // The fund flow pane starts visible only for Shanghai/Shenzhen stocks; onStockChange
        // revisits this once the listing state is known.
        if (marketType == STOCK_TYPE_HS) {
            stockDetailFundFlow.setVisibility(View.VISIBLE);
        } else {
            stockDetailFundFlow.setVisibility(View.GONE);
        }
        // Index pages have no trade button.
        if (marketType == STOCK_TYPE_INDEX_US || marketType == STOCK_TYPE_INDEX) {
            tradingBtn.setVisibility(View.GONE);
        }
        TitleBarSubtitle barSubtitle = (TitleBarSubtitle) getActionBar().getCustomView();
        barSubtitle.showRightFollow();
        followButton = (TextView) barSubtitle.findViewById(R.id.right_follow_btn);
        followButton.setOnClickListener(new FollowClickListener(this));
        // Without a logged-in user the follow state comes from the locally stored follow set right
        // away; for a logged-in user it is set later from stock.followed in onStockChange.
        if (AppContext.INSTANCE.getUser() == null) {
            updateFollowButton(AppContext.INSTANCE.isStockFollowed(stockId));
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the base teardown so no more ticks reach this listener once the
        // activity is gone.
        SpotlightClient.instance().unSubscribeFullStock(stockId, realtimeTickListener);
        super.onDestroy();
    }

    /**
     * Creates the two fund flow series once; showFundFlow later only resets their data, so these
     * must exist before any stock arrives.
     */
    public void initFundFlowChart() {
        fundFlowBarSeries = new BarGraphSeries<>();
        fundFlowBarSeries.setValueLabelTextSize(DensityUtil.sp2px(this, 12));
        fundFlowBarSeries.setLabelTextSize(DensityUtil.sp2px(this, 12));
        fundFlowBarSeries.setValueDependentColor(new PriceColorProvider(this));
        fundFlowPieSeries = new PieGraphSeries<>();
        // Circle width is passed as a raw number, not converted from dp.
        fundFlowPieSeries.setCircleWidth(60);
        fundFlowOverview.addSeries(fundFlowBarSeries);
        fundFlowDetail.addSeries(fundFlowPieSeries);
    }

    /**
     * Turns candle data into a main chart and an accessory chart through ChartUtils, then redraws.
     */
    void showCandleChart(ChartType chartType, StockMarketData[] chartData) {
        ArrayList<StockMarketData> filteredChart = new ArrayList<>(chartData.length);
        for (StockMarketData entry : chartData) {
            // Entries with any zero price are dropped, for example a bar with open 0 and close
            // 12.5, so they never reach the chart; an input of only such entries yields an empty
            // list.
            if (entry.open == 0 || entry.close == 0 || entry.low == 0 || entry.high == 0) {
                continue;
            }
            filteredChart.add(entry);
        }
        // Monthly and weekly map to their ChartUtils counterparts; every other candle type falls
        // back to daily.
        Pair<ChartEntry, ChartEntry> mainAndAccessoryChart =
                ChartUtils.chartEntryForCandleData(filteredChart, chartType == ChartType.MonthlyCandle
                        ? ChartUtils.ChartType.MonthlyCandle :
                        (chartType == ChartType.WeeklyCandle ? ChartUtils.ChartType.WeeklyCandle : ChartUtils.ChartType.DailyCandle));
        // Candle charts skip the zero line, while minute charts turn it on.
        mChartView.setDrawZeroLine(false);
        mChartView.setChart(mainAndAccessoryChart.x);
        mChartView.setAccessoryChart(mainAndAccessoryChart.y);
        mChartView.invalidate();
    }

    /**
     * Builds 260 flat minute items at the previous close with zero volume, except the last two at
     * 110% and 90% of it; with a previous close of 10 they are 11 and 9. It needs the model's
     * stock to be loaded.
     */
    public StockMinuteChartItem[] genBlankStockMinuteChartItems() {
        int length = 260;
        StockMinuteChartItem[] stockMinuteChartItems = new StockMinuteChartItem[length];
        for (int i = 0; i < length; i++) {
            StockMinuteChartItem item = new StockMinuteChartItem();
            if (i == 258) {
                item.price = presentationModel.getStock().previousClose * 1.1f;
            } else if (i == 259) {
                item.price = presentationModel.getStock().previousClose * 0.9f;
            } else {
                item.price = presentationModel.getStock().previousClose;
            }
            item.volume = 0;
            stockMinuteChartItems[i] = item;
        }
        return stockMinuteChartItems;
    }

    /**
     * The minute chart needs the stock itself (previous close, market), so it does nothing until
     * the model has one.
     */
    void showMinuteChart(ChartType chartType, StockMinuteChartItem[] chartData) {
        if (presentationModel.getStock() == null) {
            return;
        }
        // This local shadows the activity's marketType field; any market not listed in the switch,
        // such as the index types, keeps the Shanghai/Shenzhen layout.
        ChartUtils.MarketType marketType = ChartUtils.MarketType.SH_SZ;
        switch (presentationModel.getStock().marketType()) {
            case US:
                marketType = ChartUtils.MarketType.US;
                break;
            case HK:
                marketType = ChartUtils.MarketType.HK;
                break;
            case SH_SZ:
                marketType = ChartUtils.MarketType.SH_SZ;
                break;
        }
        // Five-day minutes map to the five-day ChartUtils type, and any other minute type draws a
        // single day.
        Pair<ChartEntry, ChartEntry> mainAndAccessoryChart =
                ChartUtils.chartEntryForMinutesData(presentationModel.getStock(), Arrays.asList(chartData), chartType == ChartType.FiveDaysMinutes
                        ? ChartUtils.ChartType.FiveDaysMinutes : ChartUtils.ChartType.OneDayMinutes, marketType, false);
        mChartView.setChart(mainAndAccessoryChart.x);
        mChartView.setAccessoryChart(mainAndAccessoryChart.y);
        mChartView.setDrawZeroLine(true);
        mChartView.invalidate();
    }

    /**
     * Expects flowCharts to hold at least four values; indexes 0 and 1 feed the large inflow and
     * inflow labels, while index 3 goes to large outflow and 2 to outflow, so the labels do not
     * follow array order.
     */
    void showFundFlow(Stock stock) {
        fundFlowLargeIn.setText(NumberUtils.formatPercentage(stock.flowCharts[0]));
        fundFlowIn.setText(NumberUtils.formatPercentage(stock.flowCharts[1]));
        fundFlowLargeOut.setText(NumberUtils.formatPercentage(stock.flowCharts[3]));
        fundFlowOut.setText(NumberUtils.formatPercentage(stock.flowCharts[2]));
        List<DataPoint> flowPoints = new ArrayList<>();
        // The pie receives every flowCharts value in array order, using the index as x.
        for (int i = 0; i < stock.flowCharts.length; i++) {
            flowPoints.add(new DataPoint(i, stock.flowCharts[i]));
        }
        fundFlowPieSeries.resetData(flowPoints);
        List<DataPoint> fundsFlowPoints = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Each daily fund flow entry becomes one bar whose x is its position in the array.
        for (int i = 0; i < stock.fundsFlow.length; i++) {
            fundsFlowPoints.add(new DataPoint(i, stock.fundsFlow[i].value));
            // a full date (yyyy-MM-dd) is shortened to month and day
            labels.add(stock.fundsFlow[i].date.length() == 10 ? stock.fundsFlow[i].date.substring(5)
                    : stock.fundsFlow[i].date);
        }
        fundFlowBarSeries.setLabels(labels);
        fundFlowBarSeries.resetData(fundsFlowPoints);
        fundFlowOverview.invalidate();
        fundFlowDetail.invalidate();
    }

    /**
     * Inflates the friends-following stub and shows the users in a horizontal list; a ViewStub can
     * be inflated only once, so this runs at most once per screen with non-empty data.
     */
    private void showFollowingFriends(User[] friends) {
        if (!ArrayUtils.isEmpty(friends)) {
            RecyclerView friendsView = (RecyclerView) ((ViewStub) findViewById(R.id.stub_friends_follow_stock)).inflate()
                    .findViewById(R.id.friends_follow_stock);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            friendsView.setLayoutManager(layoutManager);
            friendsView.setAdapter(new FriendsFollowStockAdapter(friends));
        }
    }

    /**
     * Splits positions into per-broker entries and the summary entry whose brokerNo is "all", then
     * inflates the position pager; no stub is inflated when the stock has no positions.
     */
    private void showPositions(Stock stock) {
        ArrayList<Stock.Position> positions = new ArrayList<>();
        if (stock.position != null && stock.position.length > 0) {
            Stock.Position allPosition = null;
            for (Stock.Position position : stock.position) {
                if (!position.brokerNo.equals("all")) {
                    positions.add(position);
                } else {
                    allPosition = position;
                }
            }
            // the summary of all accounts goes first unless there is exactly one account
            if (positions.size() != 1 && allPosition != null) {
                positions.add(0, allPosition);
            }
            View view = ((ViewStub) findViewById(R.id.stub_stock_positions)).inflate();
            positionHolder = new PositionHolder(view, positions);
        }
    }

    /**
     * Full refresh (realtimeOnly false) sets name, symbol and trading status and hides the tag
     * images; a realtime refresh only touches the subtitle, or the price tag once the page has
     * been scrolled. A null symbol shows as an empty string.
     */
    private void updateTitle(boolean realtimeOnly) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            TitleBarSubtitle barSubtitle = (TitleBarSubtitle) actionBar.getCustomView();
            Stock stock = presentationModel.getStock();
            if (stock != null) {
                if (!realtimeOnly) {
                    barSubtitle.setTitle(stock.cnName,
                            new StringBuilder().append(stock.symbol == null ? "" : stock.symbol).append(" ")
                                    .append(presentationModel.getTradingStatus()).toString());
                    barSubtitle.setTagImageVisibility(false, false, false);
                } else if (!titleScrolled) {
                    barSubtitle.setSubtitle(new StringBuilder().append(stock.symbol == null ? "" : stock.symbol)
                            .append(" ").append(presentationModel.getTradingStatus()).toString());
                } else {
                    // once the page is scrolled, the title bar shows the price instead
                    barSubtitle.setTagText(presentationModel.getRealtimePrice() + "  " + presentationModel.getChangePrice() + "  "
                            + presentationModel.getChangePricePercent(), presentationModel.getPriceTextColor());
                }
            }
        }
    }

    /**
     * Refreshes the title content for the current titleScrolled state before switching, so the
     * subtitle or price tag that appears is already current.
     */
    private void switchTitle() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            TitleBarSubtitle barSubtitle = (TitleBarSubtitle) actionBar.getCustomView();
            updateTitle(true);
            barSubtitle.switchSubtitle(titleScrolled);
        }
    }


    /**
     * Hides the spinner, chooses whether to show the no-data warning, then draws the chart whose
     * kind follows the type.
     */
    @Override
    public void onChartDataChange(ChartType type, Object[] chartData) {
        mProgressBar.setVisibility(View.INVISIBLE);
        Stock stock = presentationModel.getStock();
        if (stock == null) {
            noDataWarning.setVisibility(View.VISIBLE);
        } else {
            noDataWarning.setVisibility(View.GONE);
            // The warning stays hidden when data is present or when listedState is 0 or 1, even
            // for an empty array; other states with no data show it.
            if ((chartData != null && chartData.length != 0) || stock.listedState == 1 || stock.listedState == 0) {
                noDataWarning.setVisibility(View.GONE);
            } else {
                noDataWarning.setVisibility(View.VISIBLE);
            }
            // Index pages never show the order book; for stocks the model decides its visibility.
            if (marketType != STOCK_TYPE_INDEX && marketType != STOCK_TYPE_INDEX_US) {
                sellBuyListViewContainer.setVisibility(presentationModel.getBuySellListViewVisibility());
            }
            if (type == ChartType.OneDayMinutes || type == ChartType.FiveDaysMinutes) {
                // The array must match the type: minute types need StockMinuteChartItem[], all
                // other types StockMarketData[], otherwise the cast throws ClassCastException.
                showMinuteChart(type, (StockMinuteChartItem[]) chartData);
            } else {
                showCandleChart(type, (StockMarketData[]) chartData);
            }
        }
    }

    @Override
    public void onChartDataFetchFailed() {
        mProgressBar.setVisibility(View.INVISIBLE);
        noDataWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the full stock detail arrives; it rebuilds the title, follow state, friends,
     * positions, fund flow and bottom bar in that order.
     */
    @Override
    public void onStockChange(Stock stock) {
        updateTitle(false);
        if (AppContext.INSTANCE.getUser() != null) {
            updateFollowButton(stock.followed);
        }
        showFollowingFriends(stock.stockFollowFriends);
        friendsHoldStock.showHoldingFriends(stock.stockPositionFriends);
        showPositions(stock);
        showFundFlow(stock);
        bottomBarManager.bindStock(stock);
        // Index pages stop here, so the order book and fund flow visibility below apply only to
        // stocks.
        if (marketType == STOCK_TYPE_INDEX || marketType == STOCK_TYPE_INDEX_US) {
            return;
        }
        if (stock.marketType() == Stock.MarketType.SH_SZ) {
            // The order book is shown only while the one-day minute chart is selected.
            if (presentationModel.getChartType() == ChartType.OneDayMinutes) {
                sellBuyListViewContainer.setVisibility(View.VISIBLE);
            }
            // Listing state 3 hides fund flow even for a Shanghai/Shenzhen stock.
            if (stock.listedState == 3) {
                stockDetailFundFlow.setVisibility(View.GONE);
            } else {
                stockDetailFundFlow.setVisibility(View.VISIBLE);
            }
        } else {
            sellBuyListViewContainer.setVisibility(View.GONE);
            stockDetailFundFlow.setVisibility(View.GONE);
        }
        if (stock.marketType() == Stock.MarketType.SH_SZ) {
            sellBuyListView.setData(presentationModel.getBuySellDataModels());
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the model's current follow state so the caller can refresh its own list.
        setResult(RESULT_OK, getIntent().putExtra("changeFollowState", presentationModel.isFollow()));
        super.onBackPressed();
    }

    /**
     * Realtime updates refresh only the quote figures and title; the order book is refreshed while
     * the stock is still unknown or is Shanghai/Shenzhen.
     */
    @Override
    public void onRealtimeStockChange(Stock stock) {
        stockInfoManager.showRealtimeInfo(stock);
        updateTitle(true);
        if (presentationModel.getStock() == null || presentationModel.getStock().marketType() == Stock.MarketType.SH_SZ) {
            sellBuyListView.setData(presentationModel.getBuySellDataModels());
        }
    }

    @Override
    public void onStockMarketInfoChange(StockMarketInfo news) {
        contentPartManager.bindMarketInfo(news);
    }

    /**
     * On success the message follows the new state; the failure branch inverts the test, so
     * isFollowing false selects the follow-failure text and true the unfollow-failure text.
     */
    @Override
    public void onFollowStateChange(boolean isFollowing, boolean success) {
        updateFollowButton(isFollowing);
        if (success) {
            ToastUtils.showLong(this, isFollowing ? "关注成功" : "取消关注成功");
        } else {
            ToastUtils.showLong(this, !isFollowing ? "关注失败" : "取消关注失败");
        }
    }

    /**
     * Sets both the label and the left icon, keeping the title bar button in step with the follow
     * state.
     */
    public void updateFollowButton(boolean followed) {
        if (followed) {
            followButton.setText("已关注");
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
        } else {
            followButton.setText("关注");
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow_w, 0, 0, 0);
        }
    }

    @Override
    public void onLoadingStart() {
    }


    /**
     * Only a failed load needs handling here; on success the spinner is hidden by
     * onChartDataChange.
     */
    @Override
    public void onLoadingEnd(boolean isSuccess) {
        if (!isSuccess) {
            mProgressBar.setVisibility(View.INVISIBLE);
            noDataWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRealtimeLoadingStart() {
        setProgressBarRight(true);
    }

    /**
     * Ends both the title bar spinner and any pull-to-refresh started in onRefreshBegin.
     */
    @Override
    public void onRealtimeLoadingEnd() {
        setProgressBarRight(false);
        ptr.refreshComplete();
    }

    /**
     * The title bar's right button triggers the same realtime reload as pull-to-refresh.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        presentationModel.fetchRealtimeStockDetail();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content is scrolled to its top, by the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presentationModel.fetchRealtimeStockDetail();
    }

    /**
     * Static accessors let listener classes in another package read private state of a given
     * activity.
     */
    public static StockDetailPresentationModel getPresentationModel(StockDetailsActivity activity) {
        return activity.presentationModel;
    }

    public static SparseArray getChartTypes() {
        return chartTypes;
    }

    public static String getStockId(StockDetailsActivity activity) {
        return activity.stockId;
    }

    public static int marketTypeOf(StockDetailsActivity activity) {
        return activity.marketType;
    }

    public static SharedPreferences getReadNewsPrefs(StockDetailsActivity activity) {
        return activity.readNewsPrefs;
    }

    /**
     * Inflates the market-specific quote stub and fills its figures on each realtime change;
     * marketType must be one of the five known codes, since the stub is chosen from it.
     */
    class StockInfoManager {

        @Optional
        @InjectViews({R.id.real_time_price, R.id.today_open, R.id.yesterday_close, R.id.real_time_change, R.id.real_time_change_percentage, R.id.turnover_rate, R.id.market_capitalization, R.id.traded_count})
        TextView[] baseTvs;
        @InjectView(R.id.market_capitalization_container)
        View marketCapitalizationContainer;
        @InjectView(R.id.traded_count_container)
        View tradedCountContainer;
        @Optional
        @InjectViews({R.id.tv_00, R.id.tv_01, R.id.tv_02, R.id.tv_10, R.id.tv_11, R.id.tv_12, R.id.tv_20, R.id.tv_21, R.id.tv_22})
        TextView[] tvs;
        @InjectView(R.id.turnover_rate_container)
        View turnOverRateContainer;

        StockInfoManager(Activity activity) {
            ViewStub layout = null;
            if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_HS) {
                layout = (ViewStub) StockDetailsActivity.this.findViewById(R.id.stub_stock_detail_info_hs);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_HK) {
                layout = (ViewStub) StockDetailsActivity.this.findViewById(R.id.stub_stock_detail_info_hk);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_US) {
                layout = (ViewStub) StockDetailsActivity.this.findViewById(R.id.stub_stock_detail_info_us);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX_US) {
                layout = (ViewStub) StockDetailsActivity.this.findViewById(R.id.stub_index_detail_info_us);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX) {
                layout = (ViewStub) StockDetailsActivity.this.findViewById(R.id.stub_index_detail_info);
            }
            // The stub must be inflated before injection, because the injected views exist only
            // after inflation.
            layout.inflate();
            ButterKnife.inject(this, activity);
            // HK and US stocks show market cap instead of turnover rate; US indexes hide turnover
            // rate; CN indexes hide turnover rate and traded count.
            if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_HK || marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_US) {
                turnOverRateContainer.setVisibility(View.GONE);
                marketCapitalizationContainer.setVisibility(View.VISIBLE);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX_US) {
                turnOverRateContainer.setVisibility(View.GONE);
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX) {
                tradedCountContainer.setVisibility(View.GONE);
                turnOverRateContainer.setVisibility(View.GONE);
            }
        }

        public void showRealtimeInfo(Stock stock) {
            // One color derived from the change percent is applied to price, change and change
            // percent, so a rise colors all three alike.
            int priceColor = ColorUtils.colorForStockPricePercent(stock.changePercent, DEFAULT_TEXT_COLOR);
            baseTvs[0].setTextColor(priceColor);
            baseTvs[3].setTextColor(priceColor);
            baseTvs[4].setTextColor(priceColor);
            baseTvs[0].setText(presentationModel.getRealtimePrice());
            baseTvs[1].setText(presentationModel.getOpen());
            baseTvs[2].setText(presentationModel.getPreviousClose());
            baseTvs[3].setText(presentationModel.getChangePrice());
            baseTvs[4].setText(presentationModel.getChangePricePercent());
            baseTvs[5].setText(presentationModel.getTurnOverRate());
            baseTvs[6].setText(presentationModel.getMarketCapitalization());
            baseTvs[7].setText(presentationModel.getVolume());
            // Each market fills a different set of grid cells; Shanghai/Shenzhen uses all nine.
            if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_HS) {
                tvs[0].setText(presentationModel.getHigh());
                tvs[1].setText(presentationModel.getLow());
                tvs[2].setText(presentationModel.getTurnover());
                tvs[3].setText(presentationModel.getPeRatio());
                tvs[4].setText(presentationModel.getNetAssetRate());
                tvs[5].setText(presentationModel.getMarketCapitalization());
                tvs[6].setText(presentationModel.getAmplitude());
                tvs[7].setText(presentationModel.getEPS());
                tvs[8].setText(presentationModel.getNonRestrictedMarketCapitalization());
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_HK) {
                tvs[0].setText(presentationModel.getHigh());
                tvs[1].setText(presentationModel.getLow());
                tvs[2].setText(presentationModel.getPeRatio());
                tvs[3].setText(presentationModel.getHigh52Weeks());
                tvs[4].setText(presentationModel.getLow52Weeks());
                tvs[5].setText(presentationModel.getDividend());
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_US) {
                tvs[0].setText(presentationModel.getHigh());
                tvs[1].setText(presentationModel.getLow());
                tvs[2].setText(presentationModel.getPeRatio());
                tvs[3].setText(presentationModel.getHigh52Weeks());
                tvs[4].setText(presentationModel.getLow52Weeks());
                tvs[5].setText(presentationModel.getDividend());
            } else if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX) {
                tvs[0].setText(presentationModel.getHigh());
                tvs[1].setText(presentationModel.getLow());
                tvs[2].setText(presentationModel.getAmplitude());
                tvs[3].setText(presentationModel.getHigh52Weeks());
                tvs[4].setText(presentationModel.getLow52Weeks());
                tvs[5].setText(presentationModel.getTurnover());
            } else {
                tvs[0].setText(presentationModel.getHigh());
                tvs[1].setText(presentationModel.getLow());
                tvs[3].setText(presentationModel.getHigh52Weeks());
                tvs[4].setText(presentationModel.getLow52Weeks());
            }
        }
    }

    /**
     * Owns the bottom action bar and the scroll listener; it keeps the last bound stock, which
     * share, trade and remind use.
     */
    public class BottomBarManager implements ObservableScrollView.ScrollListener, ShareBoardWindow.OnClickCallback {
        public final StockDetailsActivity activity = StockDetailsActivity.this;

        @InjectView(R.id.stock_detail_scroll_view)
        ObservableScrollView scrollView;
        @InjectView(R.id.bottom_bar)
        View bottomBar;
        /**
         * Injects the same view id the activity field uses, so both references point to one
         * button.
         */
        @InjectView(R.id.bottom_bar_reminder_btn)
        View reminderBtn;
        @InjectView(R.id.bottom_bar_follow_tv)
        public CheckedTextView follow;
        @InjectView(R.id.bottom_bar_comment_tv)
        TextView comment;

        private Stock stock;

        /**
         * Registers as scroll listener so onScroll can switch the title once the page scrolls past
         * its threshold.
         */
        public BottomBarManager(Activity activity) {
            ButterKnife.inject(this, activity);
            scrollView.setScrollListener(this);
        }

        public void bindStock(Stock stock) {
            this.stock = stock;
            // Logged-in users get the server's followed flag; otherwise the locally stored follow
            // set decides.
            if (AppContext.INSTANCE.isLogin()) {
                follow.setChecked(stock.followed);
            } else {
                follow.setChecked(AppContext.INSTANCE.isStockFollowed(stock.id));
            }
            follow.setText(follow.isChecked() ? R.string.followed : R.string.add_follow);
            // A zero count leaves the comment label as it was.
            if (this.stock.commentsCount > 0) {
                comment.setText(this.stock.commentsCount + "评论");
            }
            reminderBtn.setSelected(presentationModel.hasReminder());
        }

        /**
         * More and share both open the share board.
         */
        @OnClick({R.id.bottom_bar_share_btn, R.id.bottom_bar_follow_btn, R.id.bottom_bar_comment_btn, R.id.bottom_bar_reminder_btn, R.id.bottom_bar_more_btn, R.id.bottom_bar_trading_btn})
        public void onBottomBarBtnClick(View view) {
            switch (view.getId()) {
                case R.id.bottom_bar_reminder_btn:
                    remind();
                    break;
                case R.id.bottom_bar_comment_btn:
                    if (presentationModel.getStock() != null) {
                        Intent intent = new Intent(StockDetailsActivity.this, BaseCommentActivity.class);
                        intent.putExtra(INTENT_KEY_ID, presentationModel.getStock().id);
                        intent.putExtra(INTENT_KEY_TYPE, Comment.CommentType.BaseStock.toString());
                        intent.putExtra("key.title", presentationModel.getStock().cnName);
                        // Request code 1001 marks the comment screen; onActivityResult uses it to
                        // add the returned count change.
                        startActivityForResult(intent, 1001);
                    }
                    break;
                case R.id.bottom_bar_more_btn:
                case R.id.bottom_bar_share_btn:
                    share();
                    break;
                case R.id.bottom_bar_follow_btn:
                    // The current checked state picks the request: checked unfollows, unchecked
                    // follows.
                    toggleFollow(follow.isChecked(), view);
                    break;
                case R.id.bottom_bar_trading_btn:
                    trade();
                    break;
            }
        }

        /**
         * Does nothing until a stock has been bound; the share URL is built from the stock id.
         */
        private void share() {
            if (stock != null) {
                ShareBoardWindow shareBoard = new ShareBoardWindow(StockDetailsActivity.this);
                shareBoard.shareTitle = null;
                shareBoard.shareContent = getString(R.string.share_stock_content, stock.cnName, stock.symbol, NumberUtils.formatStockPrice(stock.realtimePrice), stock.changePercent);
                shareBoard.shareImage = new UMImage(StockDetailsActivity.this, R.drawable.icon);
                shareBoard.shareURL = String.format(Constants.URL_STOCK_DETAIL, stock.id);
                shareBoard.setupViewForStaockDetail();
                shareBoard.setOnClickCallback(this);
                shareBoard.show();
            }
        }

        @SuppressLint("InflateParams")
        private void trade() {
            // Returns false and navigates to login when the user is not logged in, so nothing else
            // happens.
            if (AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(StockDetailsActivity.this)) {
                try {
                    List<Account> brokerAccounts = AppContext.INSTANCE.getBoundAccounts();
                    if (brokerAccounts.size() == 0) {
                        ToastUtils.showLong(StockDetailsActivity.this, R.string.no_broker_account);
                    } else {
                        Account tradeAccount = null;
                        if (!brokerAccounts.isEmpty()) {
                            for (Account account : brokerAccounts) {
                                // The first bound account with status 1 whose broker region
                                // matches the stock is chosen: a China broker for
                                // Shanghai/Shenzhen stocks, any other broker for the rest.
                                if ((account.broker.isChinaBrokerAccount() && (stock.marketType() == Stock.MarketType.SH_SZ))
                                        || (!account.broker.isChinaBrokerAccount() && (stock.marketType() != Stock.MarketType.SH_SZ))) {
                                    if (account.status == 1) {
                                        tradeAccount = account;
                                        break;
                                    }
                                }
                            }
                        }
                        if (tradeAccount == null) {
                            ToastUtils.showLong(StockDetailsActivity.this, R.string.no_can_trading_broker_account);
                        } else {
                            // Reuses ShareBoardWindow with the trading popup layout; its buy, sell
                            // and reminder clicks come back through onClickCallback.
                            ShareBoardWindow shareBoardWindow = new ShareBoardWindow(getLayoutInflater().inflate(R.layout.stock_detai_trading_popup_window, null), StockDetailsActivity.this);
                            shareBoardWindow.setOnClickCallback(this);
                            shareBoardWindow.show();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showLong(StockDetailsActivity.this, "操作失败，请稍后重试");
                }
            }
        }

        @Override
        public void scrollOrientation(int orientation) {
            switch (orientation) {
                default:
                    break;
            }
        }

        /**
         * Flips titleScrolled only when crossing 90 px, so switchTitle runs once per crossing and
         * not on every scroll event; exactly 90 keeps the current state.
         */
        @Override
        public void onScroll(int l, int t, int oldl, int oldt) {
            int scrollY = scrollView.getScrollY();
            if (scrollY > 90 && !titleScrolled) {
                titleScrolled = true;
                switchTitle();
            } else if (scrollY < 90 && titleScrolled) {
                titleScrolled = false;
                switchTitle();
            }
        }

        /**
         * The button is disabled before the request is sent; the success and error listeners
         * receive the old state and the view.
         */
        private void toggleFollow(final boolean followed, final View followView) {
            StockDetailsFollowSuccessListener followSuccessListener = new StockDetailsFollowSuccessListener(this, followed, followView);
            StockDetailsFollowErrorListener errorListener = new StockDetailsFollowErrorListener(this, followed, followView);
            followView.setEnabled(false);
            if (followed) {
                HttpManager.getInstance().unfollowStock(StockDetailsActivity.getStockId(StockDetailsActivity.this), followSuccessListener, errorListener);
            } else {
                HttpManager.getInstance().followStock(StockDetailsActivity.getStockId(StockDetailsActivity.this), followSuccessListener, errorListener);
            }
        }

        @Override
        public void onClickCallback(View view) {
            switch (view.getId()) {
                case R.id.buy:
                case R.id.sell:
                    // CLEAR_TOP with SINGLE_TOP returns to an existing home screen in the task,
                    // delivering this intent to it rather than stacking a new one.
                    Intent intent = new Intent(StockDetailsActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(INTENT_KEY_ID, stock.id);
                    intent.putExtra(INTENT_KEY_MARKET_TYPE, stock.marketType().ordinal());
                    // Buy is sent as 1, sell as 2.
                    intent.putExtra(INTENT_KEY_SELL_OR_BUY, view.getId() == R.id.buy ? 1 : 2);
                    startActivity(intent);
                    break;
                case R.id.stock_reminder:
                    remind();
                    break;
            }
        }

        /**
         * Needs a bound stock and a logged-in user; the reminder screen's resultCode 1 with a
         * has_reminder extra updates the reminder button in onActivityResult.
         */
        private void remind() {
            if (stock != null) {
                if (AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(StockDetailsActivity.this)) {
                    Intent intent = new Intent(StockDetailsActivity.this, RemindActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("StockName", stock.cnName);
                    bundle.putString("id", stock.id);
                    bundle.putString("stock", stock.symbol);
                    // The price is passed as the raw float's string form, while the change ratio
                    // goes through the formatter.
                    bundle.putString("NewPrice", stock.realtimePrice + "");
                    bundle.putString("PriceChangeRatio", NumberUtils.formatStockPriceChange(stock.changePercent));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    /**
     * Shows up to three friends who hold the stock and, when the phone book match finishes,
     * replaces their info line with the contact name.
     */
    public class FriendsHoldStock implements MatchPhoneBookWithServerTask.Callback {
        public final StockDetailsActivity activity = StockDetailsActivity.this;

        @InjectView(R.id.stub_friends_hold_stock)
        ViewStub stub;
        /**
         * Kept so matchFinish can reach every shown friend row.
         */
        List<FriendViewManager> viewManagers = new ArrayList<>();

        FriendsHoldStock(Activity activity) {
            ButterKnife.inject(this, activity);
        }

        /**
         * Inflates the stub, which works only once; for five friends only the first three rows are
         * built.
         */
        void showHoldingFriends(final User[] friends) {
            if (!ArrayUtils.isEmpty(friends)) {
                ViewGroup container = (ViewGroup) stub.inflate().findViewById(R.id.friends_hold_stock);
                final int maxCount = 3;
                for (int i = 0; i < Math.min(friends.length, maxCount); i++) {
                    final User friend = friends[i];
                    View view = getLayoutInflater().inflate(R.layout.friends_hold_stock_item, container, false);
                    FriendViewManager viewManger = new FriendViewManager(view);
                    viewManger.bindUser(friends[i]);
                    container.addView(view);
                    viewManagers.add(viewManger);
                    view.setOnClickListener(new FriendHoldStockClickListener(this, friend));
                }
            }
        }

        @Override
        public void matchFinish(Map<String, String> localNameMap) {
            for (FriendViewManager viewManager : viewManagers) {
                viewManager.user.localName = localNameMap.get(viewManager.user.id);
                if (!TextUtils.isEmpty(viewManager.user.localName)) {
                    viewManager.showLocalName();
                }
            }
        }

        class FriendViewManager {

            @InjectView(R.id.photo)
            SimpleDraweeView avatar;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.area)
            TextView area;
            @InjectView(R.id.address_list_name)
            TextView info;
            @InjectView(R.id.progress)
            ProgressBar positionScale;
            @InjectView(R.id.position_percent)
            TextView positionScaleDigital;
            @InjectView(R.id.position)
            View positionView;
            @InjectView(R.id.not_allowed)
            View notAllowed;
            User user;

            /**
             * The info line is made visible up front; its text comes later from showLocalName.
             */
            FriendViewManager(View view) {
                ButterKnife.inject(this, view);
                info.setVisibility(View.VISIBLE);
            }

            public void bindUser(User friend) {
                this.user = friend;
                avatar.setImageURI(Uri.parse(friend.avatar));
                name.setText(friend.username);
                area.setText(friend.city);
                // A friend without a position scale shows the not-allowed view; otherwise the bar
                // gets the truncated integer, so 42.7 shows as progress 42.
                if (friend.positionScale != null) {
                    positionScale.setVisibility(View.VISIBLE);
                    positionView.setVisibility(View.VISIBLE);
                    notAllowed.setVisibility(View.GONE);
                    positionScale.setProgress(friend.positionScale.intValue());
                    positionScaleDigital.setText(NumberUtils.formatExchangeRate(friend.positionScale));
                } else {
                    positionScale.setVisibility(View.GONE);
                    positionView.setVisibility(View.GONE);
                    notAllowed.setVisibility(View.VISIBLE);
                }
            }


            public void showLocalName() {
                info.setText(getString(R.string.interact_follow_contacts, user.localName));
            }
        }
    }

    /**
     * Builds the tabbed content area (rise, fall, news, notice, company brief) plus score and
     * related stocks; tab i shows frame child i, so tabs, tabIds and frame children must share the
     * same order.
     */
    public class ContentPartManager implements RadioGroup.OnCheckedChangeListener {
        public final StockDetailsActivity activity = StockDetailsActivity.this;

        // Accessors used by the tab selection task.
        public static void moveTabIndicator(ContentPartManager manager, int index, boolean needWidth) {
            manager.moveTabIndicatorTo(index, needWidth);
        }

        public static void hideIndicator(ContentPartManager manager) {
            manager.hideTabIndicator();
        }

        @InjectView(R.id.view_score)
        View viewScore;
        @InjectView(R.id.view_relate_stock)
        View relateStock;
        @InjectView(R.id.view_rise_stocks)
        View riseStocksView;
        @InjectView(R.id.view_fall_stocks)
        View fallStocksView;
        @InjectView(R.id.view_news)
        View news;
        @InjectView(R.id.view_notice)
        View notice;
        @InjectView(R.id.view_brief_info)
        TextView briefInfo;
        @InjectView(R.id.tab_checked_indicator)
        View indicator;
        @InjectView(R.id.tabs)
        public RadioGroup tabs;
        @InjectView(R.id.content_container)
        FrameLayout frame;
        @InjectViews({R.id.item_00, R.id.item_01, R.id.item_02, R.id.item_10, R.id.item_11, R.id.item_12})
        ViewGroup[] groups;
        @InjectView(R.id.tv_score)
        TextView score;
        @InjectView(R.id.rating_bar)
        RatingBar ratingBar;
        /**
         * Index of the frame child now visible; starts at 0, which onCheckedChanged hides on the
         * first selection.
         */
        float scoreValue;
        int currentTab;
        DecimalFormat scoreFormat = new DecimalFormat("0.0");
        /**
         * Checked radio ids in tab order; a checked id missing here gives index -1 in
         * onCheckedChanged.
         */
        final int[] tabIds = new int[]{R.id.rise_stocks, R.id.fall_stocks, R.id.news, R.id.notice, R.id.brief_info};

        public ContentPartManager(Activity activity) {
            ButterKnife.inject(this, activity);
            setupTabs();
        }

        private void setupTabs() {
            // The listener is set before the initial setChecked so the first selection already
            // moves the indicator and shows its frame.
            tabs.setOnCheckedChangeListener(this);
            // Index pages show only rise, fall and news, hide score and related stocks, and start
            // on the rise tab; stock pages start on news.
            if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX || marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX_US) {
                tabs.getChildAt(0).setVisibility(View.VISIBLE);
                tabs.getChildAt(1).setVisibility(View.VISIBLE);
                tabs.getChildAt(2).setVisibility(View.VISIBLE);
                tabs.getChildAt(3).setVisibility(View.GONE);
                tabs.getChildAt(4).setVisibility(View.GONE);
                viewScore.setVisibility(View.GONE);
                relateStock.setVisibility(View.GONE);
                ((RadioButton) tabs.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) tabs.getChildAt(2)).setChecked(true);
            }
        }

        /**
         * Score and related stocks are bound first; the whole content part is hidden only when
         * news, announcements, company brief, rise and fall lists are all empty.
         */
        public void bindMarketInfo(StockMarketInfo info) {
            bindScore(info);
            fillRelatedStocks(info.relatedStocks);
            fillRiseFallStocks(info.riseStocks, info.fallStocks);
            if (ArrayUtils.isEmpty(info.news) && ArrayUtils.isEmpty(info.announcements) && TextUtils.isEmpty(info.companyIntro) &&
                    ArrayUtils.isEmpty(info.riseStocks) && ArrayUtils.isEmpty(info.fallStocks)
                    ) {
                StockDetailsActivity.this.stockDetailContentPart.setVisibility(View.GONE);
            } else {
                StockDetailsActivity.this.stockDetailContentPart.setVisibility(View.VISIBLE);
                fillNews(info.news);
                fillAnnouncements(info.announcements);
                bindBriefInfo(info.companyIntro);
                // Posted to a Handler bound to the calling thread's looper, so the tab choice runs
                // after this method returns and the views changed above are in place.
                new Handler().post(new TabSelectionTask(this, info));
            }
        }

        private void fillAnnouncements(StockMarketInfo.Announcement[] announcements) {
            if (ArrayUtils.isEmpty(announcements)) {
                tabs.getChildAt(3).setVisibility(View.GONE);
            } else {
                LinearLayout container = (LinearLayout) notice.findViewById(R.id.container_with_divider);
                // At most six rows are built; with eight announcements six appear and the more
                // button gets the full array.
                final int maxCount = 6;
                if (announcements.length > maxCount) {
                    View moreBtn = notice.findViewById(R.id.btn_more);
                    moreBtn.setVisibility(View.VISIBLE);
                    moreBtn.setOnClickListener(new AnnouncementMoreClickListener(this, announcements));
                }
                for (int i = 0; i < Math.min(announcements.length, maxCount); i++) {
                    StockMarketInfo.Announcement announcement = announcements[i];
                    View item = getLayoutInflater().inflate(R.layout.stock_detail_content_news_item, container, false);
                    final TextView titleTvs = (TextView) item.findViewById(R.id.news_title);
                    // items already read are shown in a lighter color
                    titleTvs.setTextColor(getResources().getColor(getReadNewsPrefs(StockDetailsActivity.this)
                            .getBoolean(announcement.id, false) ? R.color.color_6 : R.color.color_3));
                    titleTvs.setText(announcement.getTitle());
                    // A time that fails to format is skipped, and the row keeps its layout
                    // default.
                    try {
                        ViewUtils.setTextForView(item, R.id.news_time, DateUtils.formatNewsTime(announcement.getTime()));

                    } catch (Exception e) {
                        // Ignore
                    }
                    container.addView(item);
                    item.setOnClickListener(new AnnouncementClickListener(this, announcement, titleTvs));
                }
            }
        }

        /**
         * Same layout and six-row limit as fillAnnouncements; an empty array hides the news tab.
         */
        private void fillNews(StockMarketInfo.StockNews[] news) {
            if (ArrayUtils.isEmpty(news)) {
                tabs.getChildAt(2).setVisibility(View.GONE);
            } else {
                LinearLayout container = (LinearLayout) this.news.findViewById(R.id.container_with_divider);
                final int maxCount = 6;
                if (news.length > maxCount) {
                    View moreBtn = this.news.findViewById(R.id.btn_more);
                    moreBtn.setVisibility(View.VISIBLE);
                    moreBtn.setOnClickListener(new NewsMoreClickListener(this, news));
                }
                for (int i = 0; i < Math.min(news.length, maxCount); i++) {
                    final StockMarketInfo.StockNews newsItem = news[i];
                    View item = getLayoutInflater().inflate(R.layout.stock_detail_content_news_item, container, false);
                    final TextView titleTvs = (TextView) item.findViewById(R.id.news_title);
                    titleTvs.setTextColor(getResources().getColor(getReadNewsPrefs(StockDetailsActivity.this)
                            .getBoolean(newsItem.id, false) ? R.color.color_6 : R.color.color_3));
                    titleTvs.setText(newsItem.title);
                    ViewUtils.setTextForView(item, R.id.news_time, DateUtils.formatNewsTime(newsItem.updatedAt));
                    container.addView(item);
                    item.setOnClickListener(new NewsClickListener(this, newsItem, titleTvs));
                }
            }
        }

        /**
         * Fills up to min(scoreValues.length, 6) groups, child 0 with the title and child 1 with
         * the label; an empty label keeps the existing text.
         */
        private void bindScore(StockMarketInfo info) {
            scoreValue = info.score;
            // One decimal place, so 7.26 shows as 7.3.
            score.setText(scoreFormat.format(info.score));
            ratingBar.setRating(info.score);
            for (int i = 0; i < Math.min(info.scoreValues.length, groups.length); i++) {
                TextView textView = (TextView) groups[i].getChildAt(0);
                TextView text = (TextView) groups[i].getChildAt(1);
                textView.setText(info.scoreValues[i].title);
                if (!TextUtils.isEmpty(info.scoreValues[i].label)) {
                    text.setText(info.scoreValues[i].label);
                }
            }
        }

        private void fillRelatedStocks(StockMarketInfo.RelatedStock[] relatedStocks) {
            if (ArrayUtils.isEmpty(relatedStocks)) {
                relateStock.setVisibility(View.GONE);
            } else {
                LinearListView container = (LinearListView) relateStock.findViewById(R.id.container);
                List<StockMarketInfo.RelatedStock> data = Arrays.asList(relatedStocks);
                StockAdapter adapter = new StockAdapter(data, R.layout.stock_detail_content_relate_stock_item);
                container.setAdapter(adapter);
            }
        }

        /**
         * An empty list hides both its pane and its tab, but both adapters are still set, with
         * empty data where so.
         */
        private void fillRiseFallStocks(StockMarketInfo.RelatedStock[] riseStocks, StockMarketInfo.RelatedStock[] fallStocks) {
            if (riseStocks.length == 0) {
                riseStocksView.setVisibility(View.GONE);
                tabs.getChildAt(0).setVisibility(View.GONE);
            }
            if (fallStocks.length == 0) {
                fallStocksView.setVisibility(View.GONE);
                tabs.getChildAt(1).setVisibility(View.GONE);
            }
            LinearListView riseStocksContainer = (LinearListView) riseStocksView.findViewById(R.id.container);
            StockAdapter adapter = new StockAdapter(Arrays.asList(riseStocks), R.layout.stock_detail_content_relate_stock_item);
            riseStocksContainer.setAdapter(adapter);
            LinearListView fallStocksContainer = (LinearListView) fallStocksView.findViewById(R.id.container);
            adapter = new StockAdapter(Arrays.asList(fallStocks), R.layout.stock_detail_content_relate_stock_item);
            fallStocksContainer.setAdapter(adapter);
        }

        private void bindBriefInfo(String info) {
            if (TextUtils.isEmpty(info)) {
                tabs.getChildAt(4).setVisibility(View.GONE);
                if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_US) {
                    StockDetailsActivity.this.stockDetailContentPart.setVisibility(View.GONE);
                }
            } else {
                briefInfo.setText(info);
            }
        }

        /**
         * Hides the previous frame child and shows the one matching the checked tab, keeping
         * currentTab in step.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int index = ArrayUtils.indexOf(tabIds, checkedId);
            moveTabIndicatorTo(index, false);
            frame.getChildAt(currentTab).setVisibility(View.GONE);
            frame.getChildAt(index).setVisibility(View.VISIBLE);
            currentTab = index;
        }

        /**
         * Centers a 52dp indicator under the tab: at density 2 it is 104 px, so a tab at x 200 of
         * width 180 gives 200 + (180 - 104) / 2 = 238; needWidth also resizes the indicator to
         * that width.
         */
        private void moveTabIndicatorTo(int index, boolean needWidth) {
            final View tab = tabs.getChildAt(index);
            float px = 52;
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
            if (needWidth) {
                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                layoutParams.width = (int) px;
                indicator.setLayoutParams(layoutParams);
            }
            indicator.setTranslationX(tab.getX() + (tab.getWidth() - px) / 2);
        }

        private void hideTabIndicator() {
            indicator.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter for related, rising and falling stock lists; each row gets a new StockViewHolder.
     */
    public class StockAdapter extends AutoAdapterGeneric<StockViewHolder> {
        public StockAdapter(List<?> datas, int itemViewId) {
            super(datas, itemViewId);
        }

        @Override
        public StockViewHolder newInstance() {
            return new StockViewHolder();
        }
    }

    /**
     * Binds one related stock row; the row click handler reads relatedStock, which updateView
     * sets.
     */
    public class StockViewHolder extends AbstractViewHolder {
        @InjectView(R.id.stock_name)
        TextView stockName;
        @InjectView(R.id.category)
        TextView category;
        @InjectView(R.id.real_time_price)
        TextView realtimePrice;
        @InjectView(R.id.change_percent)
        TextView changePercent;
        @InjectView(R.id.score)
        TextView score;

        public StockMarketInfo.RelatedStock relatedStock;
        private DecimalFormat priceFormat = new DecimalFormat("0.0");

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new StockItemClickListener(this, view));
        }

        @Override
        public void updateView(Object data) {
            relatedStock = (StockMarketInfo.RelatedStock) data;
            // Falls back to the plain name when no Chinese name is present.
            stockName.setText(relatedStock.cnName == null ? relatedStock.name : relatedStock.cnName);
            // Index pages show the symbol here, while stock pages show a fixed same-industry
            // label.
            if (marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX || marketTypeOf(StockDetailsActivity.this) == STOCK_TYPE_INDEX_US) {
                category.setText(relatedStock.symbol);
            } else {
                category.setText("同行业");
            }
            realtimePrice.setText(NumberUtils.formatStockPrice(relatedStock.realtimePrice));
            realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(relatedStock.changePercent));
            changePercent.setText(NumberUtils.formatStockPricePercentage(relatedStock.changePercent));
            changePercent.setTextColor(ColorUtils.colorForStockPricePercent(relatedStock.changePercent));
            // The score uses one decimal place, so 7.26 shows as 7.3.
            score.setText(priceFormat.format(relatedStock.score));
        }
    }

    /**
     * Encodes the market as an ordinal; for indexes, US maps to the US index code and every other
     * market to the CN index code.
     */
    public static void startStockDetailActivity(Context context, boolean isIndex, Stock.MarketType marketType, String id, String name, String symbol) {
        Intent intent = new Intent(context, StockDetailsActivity.class);
        intent.putExtra(INTENT_KEY_ID, id);
        intent.putExtra(INTENT_KEY_NAME, name);
        intent.putExtra(INTENT_KEY_SYMBOL, symbol);
        if (!isIndex) {
            intent.putExtra(INTENT_KEY_MARKET_TYPE, marketType.ordinal());
        } else {
            intent.putExtra(INTENT_KEY_MARKET_TYPE, marketType == Stock.MarketType.US ? Stock.MarketType.INDEX_US.ordinal() : Stock.MarketType.INDEX_CN.ordinal());
        }
        context.startActivity(intent);
    }

    /**
     * Drives the position pager and its dot indicators, one page per entry in positions.
     */
    public class PositionHolder implements ViewPager.OnPageChangeListener {
        public final StockDetailsActivity activity = StockDetailsActivity.this;

        public ArrayList<Stock.Position> positions;

        @InjectView(R.id.indicator_container)
        LinearLayout indicatorContainer;

        @InjectView(R.id.pager)
        ViewPager pager;

        /**
         * Field initializers run before the constructor body, so positions is still null when this
         * adapter is constructed.
         */
        PagerAdapter pagerAdapter = new PositionPagerAdapter(this);

        View[] indicators;

        PositionHolder(View view, ArrayList<Stock.Position> positions) {
            this.positions = positions;
            ButterKnife.inject(this, view);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(this);
            setupIndicators(positions.size());
        }

        /**
         * Only more than one page gets dots: 7dp dots separated by 0.75-size spaces, so three
         * pages give dot, space, dot, space, dot, with the first selected. One page leaves
         * indicators null.
         */
        void setupIndicators(int count) {
            indicatorContainer.removeAllViews();
            indicators = null;
            if (count > 1) {
                float px = 7;
                px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
                indicators = new View[count];
                for (int i = 0; i < count; i++) {
                    View indicator = new View(StockDetailsActivity.this);
                    indicator.setBackgroundResource(R.drawable.pager_indicator);
                    indicator.setLayoutParams(new LinearLayout.LayoutParams((int) px, (int) px));
                    indicatorContainer.addView(indicator);
                    indicators[i] = indicator;
                    if (i != count - 1) {
                        Space space = new Space(StockDetailsActivity.this);
                        space.setLayoutParams(new LinearLayout.LayoutParams((int) (px * 0.75), (int) (px * 0.75)));
                        indicatorContainer.addView(space);
                    }
                }
                updateIndicator(0);
            }
        }

        /**
         * A no-op when no dots were made; otherwise only the dot at selectedIndex is selected.
         */
        void updateIndicator(int selectedIndex) {
            if (indicators != null) {
                for (int i = 0; i < indicators.length; i++) {
                    indicators[i].setSelected(i == selectedIndex);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    public class PositionItemHolder {

        @InjectView(R.id.tv_today_profit)
        TextView tvTodayProfit;

        @InjectView(R.id.tv_total_profit)
        TextView tvTotalProfit;

        @InjectView(R.id.tv_average_cost)
        TextView tvAverageCost;

        @InjectView(R.id.tv_total_position)
        TextView tvTotalPosition;

        @InjectView(R.id.tv_broker_account)
        TextView tvAccountName;

        View itemView;

        /**
         * Moves one page forward with animation; on the last page ViewPager clamps the index, so
         * nothing moves.
         */
        @OnClick(R.id.iv_next_stock)
        public void onClickNext(View v) {
            if (positionHolder != null) {
                int next = positionHolder.pager.getCurrentItem();
                positionHolder.pager.setCurrentItem(next + 1, true);
            }
        }

        public PositionItemHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }

        /**
         * The summary entry gets a fixed label; other accounts show broker name and masked number.
         */
        public void bindPosition(Stock.Position position) {

            if (position.brokerNo.equals("all")) {
                tvAccountName.setText("所有持仓");
            } else {
                // Numbers of five or more characters keep only their last five after four stars,
                // so 123456789 becomes ****56789; shorter numbers appear unmasked.
                String brokerNo = position.brokerNo.length() >= 5 ? "****" + position.brokerNo.substring(position.brokerNo.length() - 5) : position.brokerNo;
                tvAccountName.setText(position.brokerName + " " + brokerNo);
            }

            // A total change of zero or more uses the rise background, anything below zero the
            // fall background.
            itemView.setBackgroundColor(position.totalChange >= 0 ? getResources().getColor(R.color.color_stock_rise_background) : getResources().getColor(R.color.color_stock_fall_background));
            tvTodayProfit.setText(NumberUtils.formatStockPrice(position.currentChange));
            tvTotalProfit.setText(NumberUtils.scaleLargeNumberChange(position.totalChange, 2, false));
            tvAverageCost.setText(NumberUtils.formatStockPrice(position.avgCost));
            tvTotalPosition.setText(NumberUtils.scaleLargeNumber(position.shares, 2, false));
        }

    }


    /**
     * Horizontal list of friends who follow the stock; getUsers lets the click listener read the
     * array.
     */
    public class FriendsFollowStockAdapter extends RecyclerView.Adapter<FriendsFollowStockAdapter.Vh> {
        public final StockDetailsActivity activity = StockDetailsActivity.this;
        private User[] users;

        public static User[] getUsers(FriendsFollowStockAdapter adapter) {
            return adapter.users;
        }

        public FriendsFollowStockAdapter(User[] users) {
            this.users = users;
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.friends_follow_stock_item, parent, false);
            return new Vh(view);
        }

        @Override
        public int getItemCount() {
            return users.length;
        }

        @Override
        public void onBindViewHolder(Vh holder, int position) {
            User user = users[position];
            holder.photo.setImageURI(Uri.parse(user.avatar));
            holder.name.setText(user.username);
        }

        public class Vh extends RecyclerView.ViewHolder {
            /**
             * Holds the enclosing adapter so the click listener can reach it through the holder.
             */
            public final FriendsFollowStockAdapter adapter = FriendsFollowStockAdapter.this;
            @InjectView(R.id.photo)
            SimpleDraweeView photo;
            @InjectView(R.id.name)
            TextView name;

            public Vh(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                // One listener per holder, given the holder and adapter so it can resolve the
                // clicked user.
                itemView.setOnClickListener(new FriendStockClickListener(this, FriendsFollowStockAdapter.this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent stock) {
        // Result code 1, from any request, carries the reminder state for the bottom bar button.
        if (resultCode == 1) {
            boolean hasReminder = stock.getBooleanExtra("has_reminder", false);
            reminderBtn.setSelected(hasReminder);
        }
        // Comment screen result: adds the returned change to the count, so 3 plus 2 shows 5, while
        // 1 plus -1 gives 0 and the no-comment text.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (stock != null) {
                bottomBarManager.stock.commentsCount += stock.getIntExtra("commentsCountChange", 0);
                bottomBarManager.comment.setText(bottomBarManager.stock.commentsCount > 0 ? getString(R.string.comments_count, bottomBarManager.stock.commentsCount) : getString(R.string.no_comment));
            }
        }
    }

    @Override
    protected String getScreenName() {
        // Fixed screen name reported by the base activity.
        return "个股详情";
    }
}
