/*
 * Shows the holdings overview for the selected account as a pinned-section list. The list header
 * carries totals, a rotating profit pager and a trend chart; the rows are positions; the footer
 * opens an allocation summary. Data arrives through Otto events: onAccountSelected stores the
 * account and detail, rebinds the header and footer, and, on reload or account change, requests
 * the chart and positions from HttpManager with listener objects that are given this fragment. The
 * header, adapter and holders share stocks, profits, the extreme stocks and the showAddUpYield
 * flag. A pull-to-refresh posts PositionChangedEvent, and accounts with status 9 get a popup that
 * opens a web or broker binding screen.
 */
package com.zallabex.stock.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.BrokerCiticActivity;
import com.zallabex.stock.BrokerUnicornActivity;
import com.zallabex.stock.InvestmentAllocationActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.event.PositionChangedEvent;
import com.zallabex.stock.event.UpdateAccountFailedEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.DensityUtil;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.chart.OverviewChartView;
import com.zallabex.stock.widget.chart.axisGenerator.OverViewBarGenerator;
import com.zallabex.stock.widget.chart.entry.OverViewLineChart;
import com.zallabex.stock.widget.viewpager.CustomPagerAdapter;
import com.zallabex.stock.widget.viewpager.CustomViewPager;
import com.hb.views.PinnedSectionListView;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.HeaderPagerAdapter;
import unnamed.OverViewChartEntryList;
import unnamed.OverViewErrorListener;
import unnamed.OverViewMarketDataListener;
import unnamed.OverViewPopupRunnable;
import unnamed.OverViewProfitLossListener;
import unnamed.OverViewRefreshClickListener;
import unnamed.OverViewToastErrorListener;

/**
 * 投资组合 - 持仓概览
 */
public class OverViewFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, PtrHandler {

    /**
     * 折线图每条点数
     */
    public class ChartType {
        public static final int OneWeekMinutes = 7;
        public static final int OneMonthMinutes = 30;
        public static final int ThreeMonthsMinutes = 90;
        public static final int HalfYearMinutes = 180;
        public static final int OneYearMinutes = 365;
        public static final int AllMinutes = 18250;
    }

    /**
     * 控件
     */
    @InjectView(R.id.ptr) public PtrFrameLayout ptr;
    @InjectView(R.id.list) PinnedSectionListView mListView;
    /**
     * Not injected on the fragment. HeaderHolder's constructor copies its own chart view into this
     * field, so it stays null until initViews has built the header.
     */
    private OverviewChartView chartView;

    /**
     * 数据
     */
    private ArrayList<Stock> stocks = new ArrayList<>();
    /**
     * Rebuilt with three entries on each account selection. onRepeatTask only rotates the pager
     * while this list is non-empty.
     */
    private List<AccountDetail.AccountProfit> profits = new ArrayList<>();

    private View rootView;
    private LayoutInflater inflater;
    private PopupWindow rebindPopup;
    private Account currentAccount;
    private AccountDetail accountDetail;
    /**
     * Set by updateStockExtremes. Both stay null until a non-empty list arrives and keep their old
     * values when an empty or null list is passed.
     */
    private Stock topStock;//最高
    private Stock bottomStock;//最低
    /**
     * When false, rows and the section header show today's change; when true, the accumulated
     * change. Tapping the section header flips it.
     */
    private boolean showAddUpYield;

    private int dayRange = ChartType.OneWeekMinutes;

    private HeaderHolder headerHolder;
    private FooterHolder footerHolder;
    /**
     * Reassigned each time the adapter inflates a new section header view, so only the latest
     * holder is kept.
     */
    private SectionHeaderHolder sectionHeaderHolder;
    /**
     * Created at field initialization, so initViews and getAdapter always refer to the same
     * instance.
     */
    private OverViewListAdapter adapter = new OverViewListAdapter();

    // Accessors used by the listeners and callbacks outside this class
    public static ArrayList getStocks(OverViewFragment fragment) {
        // Returns the live list, not a copy; anything added to it appears in the adapter after
        // notifyDataSetChanged.
        return fragment.stocks;
    }

    /**
     * The raw list is passed on unchecked, so its elements must be Stock objects or the loop in
     * updateStockExtremes throws ClassCastException.
     */
    public static void findStockExtremes(OverViewFragment fragment, ArrayList list) {
        fragment.updateStockExtremes(list);
    }

    /**
     * Expects rows of [time in ms, value]. Because drawChart catches every exception, a failure
     * here leaves the chart as it was.
     */
    public static void showChart(OverViewFragment fragment, double[][] data) {
        fragment.drawChart(data);
    }

    public static OverViewListAdapter getAdapter(OverViewFragment fragment) {
        return fragment.adapter;
    }

    public static LayoutInflater getInflater(OverViewFragment fragment) {
        return fragment.inflater;
    }

    /**
     * Opens the binding flow for currentAccount and does nothing when no account has been
     * selected.
     */
    public static void startBrokerBinding(OverViewFragment fragment) {
        fragment.openBrokerBinding();
    }

    public static View getRootView(OverViewFragment fragment) {
        return fragment.rootView;
    }

    /**
     * Null until onCreateView has run once, because initRebindPopup creates the popup there.
     */
    public static PopupWindow getRebindPopup(OverViewFragment fragment) {
        return fragment.rebindPopup;
    }

    /**
     * Returns the live list that onAccountSelected clears and refills.
     */
    public static List<AccountDetail.AccountProfit> getProfits(OverViewFragment fragment) {
        return fragment.profits;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is built once and reused when the view is recreated. Injection, list setup,
     * the repeat task and the popup are set up only on the first call.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored on every call because the adapter and holders inflate through this field later.
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_overview, container, false);
            ButterKnife.inject(this, rootView);
            initViews();
            // Turns on the base class's repeat task. onRepeatTask below is the step it runs and
            // advances the header pager.
            setEnableRepeatTask(true, 3000);
            // Must follow the inflate, because the popup inflates its content against rootView.
            initRebindPopup();
        } else {
            // A reused root may still be attached to the previous container. Detaching it avoids
            // the IllegalStateException Android throws when a view that already has a parent is
            // added again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from dismiss is ignored so the view teardown continues.
        try {
            rebindPopup.dismiss();
        } catch (Exception e) {

        }
    }

    private void initViews() {
        // The fragment itself decides whether a pull may start and handles the start of a refresh.
        ptr.setPtrHandler(this);
        // The cast requires R.id.header inside the frame to be a PullToRefreshHeader, which then
        // receives the pull progress.
        ptr.addPtrUIHandler((PullToRefreshHeader) ptr.findViewById(R.id.header));
        // Horizontal drags do not start a pull.
        ptr.disableWhenHorizontalMove(true);

        View headerView = inflater.inflate(R.layout.overview_header, null, false);
        headerHolder = new HeaderHolder(headerView);
        // Added as a non-selectable header, it takes list position 0. This is one reason
        // onItemClick subtracts 2.
        mListView.addHeaderView(headerView, null, false);

        View footerView = inflater.inflate(R.layout.overview_footer, null, false);
        // The holder is created here, so onAccountSelected can bind it only after initViews has
        // run.
        footerHolder = new FooterHolder(footerView);
        mListView.setShadowVisible(false);
        mListView.addFooterView(footerView, null, false);

        // The header and footer are added before setAdapter, which older Android versions require.
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }


    /**
     * Handles each account-selection event on the bus. An event missing either the account or its
     * detail is ignored.
     */
    @Subscribe
    public void onAccountSelected(OnAccountSelectedEvent event) {
        final Account account = event.getAccount();
        final AccountDetail detail = event.getDetail();
        //载入用户信息
        if (account == null || detail == null) {
            return;
        }

        // An account counts as changed unless its id equals the current one, so the first event
        // always counts as a change.
        boolean accountChanged = true;
        if (currentAccount != null && currentAccount.id.equals(account.id)) {
            accountChanged = false;
        }

        currentAccount = account;
        accountDetail = detail;

        // The header pager's three pages are today, cumulative, then today again.
        profits.clear();
        profits.add(new AccountDetail.AccountProfit(detail.todayProfit, detail.todayProfitPercent, "今天"));
        profits.add(new AccountDetail.AccountProfit(detail.totalProfit, detail.totalProfitPercent, "累计"));
        profits.add(new AccountDetail.AccountProfit(detail.todayProfit, detail.todayProfitPercent, "今天"));

        // The rebind prompt is posted on every event with status 9, not only when the account
        // changes.
        if (currentAccount.status == 9) {
            showRebindPopupDelayed();
        }

        // The header and footer are refreshed on every accepted event, even when nothing is
        // fetched again.
        if (headerHolder != null) {
            headerHolder.bind(account, detail);
        }
        if (footerHolder != null) {
            footerHolder.bind(account, detail);
        }
        // For the same account without the reload flag, only the totals above are updated.
        // Otherwise the chart is requested with no start date, ending now, with a days value of 6,
        // and the positions are reloaded.
        if (!event.isReload() && !accountChanged) {
            return;
        }

        //载入持仓
        loadTradingProfit(currentAccount.id, null, Calendar.getInstance().getTime(), 6);
        loadPositions(account);
    }

    @Subscribe
    public void onUpdateAccountFailed(UpdateAccountFailedEvent event) {
        // Ends the refresh spinner so the list can be pulled again. The null check covers events
        // that arrive before the view is injected.
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }


    private void loadPositions(final Account account) {
        // The listener objects receive this fragment, which is the only link they get to its
        // state.
        HttpManager.getInstance().positionsForAccount(account.id, new OverViewProfitLossListener(this), new OverViewErrorListener(this));
    }

    private void loadTradingProfit(final String accountId, final Date startDate, final Date endDate, final int days) {
        HttpManager.getInstance().tradingProfitChart(accountId, startDate, endDate, days, new OverViewMarketDataListener(this), new OverViewToastErrorListener(this));
    }


    /**
     * 统计有数据股票中的最高/最低涨幅股票
     *
     * @param stocks
     */
    private void updateStockExtremes(final ArrayList<Stock> stocks) {
        // Seeds both extremes with the first stock, then one pass keeps any strictly larger or
        // smaller totalChangePercent. For percents 3, -2, 5, -2, the top is the third stock and
        // the bottom the second, because a tie keeps the earlier stock.
        if (stocks == null || stocks.size() == 0) {
            return;
        }
        topStock = stocks.get(0);
        bottomStock = stocks.get(0);
        for (Stock stock : stocks) {
            if (stock.totalChangePercent > topStock.totalChangePercent) {
                topStock = stock;
            }
            if (stock.totalChangePercent < bottomStock.totalChangePercent) {
                bottomStock = stock;
            }
        }
    }

    /**
     * 趋势图
     *
     * @param data
     */
    private void drawChart(double[][] data) {
        // Each data row is [timestamp in ms, value]. Column 1 becomes the plotted point and column
        // 0 the MM-dd label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        List<Float> mEntryList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            mEntryList.add((float) data[i][1]);
        }

        ArrayList<Pair<Integer, String>> labels = new ArrayList<>();
        // Labels go to odd slots. With exactly six rows the first row gets no label, so rows 1 to
        // 5 take slots 1, 3, 5, 7, 9. With four rows, rows 0 to 3 take slots 1, 3, 5, 7.
        for (int i = (data.length == 6) ? 1 : 0; i < data.length; i++) {
            int index = (data.length == 6) ? (i - 1) * 2 + 1 : i * 2 + 1;
            labels.add(new Pair(index, simpleDateFormat.format(new Date((long) data[i][0]))));
        }

        OverViewBarGenerator generator = new OverViewBarGenerator();
        try {
            // Empty data passes 0 here instead of failing on get(0).
            float percentChange = (mEntryList.size() > 0) ? mEntryList.get(0) : 0;
            OverViewLineChart line = new OverViewLineChart(mEntryList, percentChange, 11, 11, Color.parseColor("#FFFFFF"), 2);
            line.fillBelow = true;
            line.mFillBeginColor = Color.parseColor("#50ffffff");
            line.mFillEndColor = Color.parseColor("#00ffffff");
            line.setPriceBarGenerator(generator);
            line.setLabels(labels);
            line.setTextSize(DensityUtil.sp2px(activity, 13));
            line.setTextPadding(DensityUtil.dip2px(activity, 5));
            line.setCircleRadius(DensityUtil.dip2px(activity, 3));
            line.setFocusCircleLineWidth(DensityUtil.dip2px(activity, 3));
            line.setTriangleHeight(DensityUtil.dip2px(activity, 6));

            generator.setIsDrawZeroValue(false);

            // If chartView is still null, the NullPointerException here is caught below and the
            // chart is left untouched.
            chartView.setXLabelColor(Color.parseColor("#a0ffffff"));
            chartView.setLabelHeight(55);
            chartView.setCharts(new OverViewChartEntryList(this, line));
            chartView.setPriceBarColor(Color.parseColor("#33ffffff"));
            chartView.setLabelFontSize(DensityUtil.sp2px(activity, 10));
            chartView.invalidate();
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onRepeatTask() {
        // Advances the header pager one animated page, but only once profits exist and the header
        // is built.
        if (profits.size() != 0 && headerHolder != null) {
            int position = headerHolder.mVerticalPager.getCurrentItem();
            position += 1;
            int count = headerHolder.pagerAdapter.getCount();
            // When the next index would be the last page, the pager goes back to 0. With a count
            // of 3, the pages run 0, 1, 0, 1.
            if (position == (count - 1)) {
                position = 0;
            }
            headerHolder.mVerticalPager.setCurrentItem(position, true);
        }
    }

    private void initRebindPopup() {
        //设绑定重新接入账号的提示框
        rebindPopup = new PopupWindow();
        // Inflated with rootView as the parent for layout params but not attached to it, so
        // initRebindPopup must run after rootView is set.
        View inflate = inflater.inflate(R.layout.rebind_account_popup_window, (ViewGroup) rootView, false);
        rebindPopup.setContentView(inflate);
        rebindPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is the screen height minus 53 dp. For example, 1920 px minus 106 px at density 2
        // gives 1814 px.
        rebindPopup.setHeight(getResources().getDisplayMetrics().heightPixels - dpToPx(53));
        rebindPopup.setTouchable(true);
        rebindPopup.setOutsideTouchable(true);
        rebindPopup.update();
        TextView btRebindAccount = (TextView) inflate.findViewById(R.id.bt_rebind_account);
        // The rebind button's click listener is built around this fragment.
        btRebindAccount.setOnClickListener(new OverViewRefreshClickListener(this));
    }


    private void showRebindPopupDelayed() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new OverViewPopupRunnable(this), 50);
    }

    /**
     * A non-empty bindUrl takes priority and opens in WebActivity. Otherwise the broker name picks
     * a native screen, and any other name does nothing.
     */
    private void openBrokerBinding() {
        if (currentAccount != null) {
            Broker broker = currentAccount.broker;
            // currentAccount.broker must not be null here.
            if (broker.bindUrl != null && broker.bindUrl.length() > 0) {

                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    String bindUrl = broker.bindUrl;
                    // A non-empty brokerNo is appended as the broker_no query parameter. If
                    // parsing or building fails, the unmodified bindUrl is sent.
                    if (currentAccount.brokerNo != null && currentAccount.brokerNo.length() > 0) {
                        try {
                            bindUrl = Uri.parse(broker.bindUrl).buildUpon().appendQueryParameter("broker_no", currentAccount.brokerNo).build().toString();
                        } catch (Exception ignored) {
                        }
                    }
                    intent.putExtra("key.url", bindUrl);
                    // Request code 1 is shared by all three binding screens, and onActivityResult
                    // reacts only to that code.
                    startActivityForResult(intent, 1);
                }
            } else {
                // A null broker name would make this switch throw NullPointerException.
                switch (currentAccount.broker.name) {
                    case "unicorn":
                    // unicorn and ib share one screen, which also receives the Chinese name.
                    // citics receives only the id and logo.
                    case "ib":
                        Intent unicornIntent = new Intent(getActivity(), BrokerUnicornActivity.class);
                        unicornIntent.putExtra("key.id", currentAccount.broker.id);
                        unicornIntent.putExtra("key.logo", currentAccount.broker.logo);
                        unicornIntent.putExtra("key.name", currentAccount.broker.chineseName);
                        startActivityForResult(unicornIntent, 1);
                        break;
                    case "citics":
                        Intent citicIntent = new Intent(getActivity(), BrokerCiticActivity.class);
                        citicIntent.putExtra("key.id", currentAccount.broker.id);
                        citicIntent.putExtra("key.logo", currentAccount.broker.logo);
                        startActivityForResult(citicIntent, 1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With an account, the spinner stays up after PositionChangedEvent is posted until
        // refreshComplete is called; in this class that happens only in onUpdateAccountFailed.
        // Without an account, the refresh ends at once.
        if (currentAccount != null)
            BusProvider.getInstance().post(new PositionChangedEvent());
        else
            frame.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A result of -1 (Activity.RESULT_OK) or 100 posts a
        // position refresh and closes the rebind popup; any other result leaves both untouched.
        switch (requestCode) {
            case 1:
                if (resultCode == -1 || resultCode == 100) {
                    BusProvider.getInstance().post(new PositionChangedEvent());
                    rebindPopup.dismiss();
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * isRealGain selects cash formatting over price-change formatting.
     */
    private void setChangeText(TextView textView, float value, boolean isRealGain) {
        if (isRealGain) {
            textView.setText(NumberUtils.formatCash(value));
        } else {
            textView.setText(NumberUtils.formatStockPriceChange(value));
        }
        // Zero counts as a rise. The Red answer from AppContext uses the rise colour and Green the
        // fall colour; any other answer leaves the colour unchanged.
        boolean isRise = (value >= 0);
        switch (AppContext.INSTANCE.getUpDownColor(isRise)) {
            case Red:
                textView.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                textView.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }

    /**
     * Follows the same colour rule as setChangeText. When bracket is true, the formatted
     * percentage is wrapped in parentheses.
     */
    private void setPercentText(TextView textView, float value, boolean bracket) {
        String percentText = NumberUtils.formatStockPricePercentage(value);
        textView.setText(bracket ? "(" + percentText + ")" : percentText);
        boolean isRise = (value >= 0);
        switch (AppContext.INSTANCE.getUpDownColor(isRise)) {
            case Red:
                textView.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                textView.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }


    /**
     * Uses the current display density and truncates toward zero. For example, 53 dp at density
     * 2.75 is 145.75, returned as 145.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }




    /**
     * 股票列表适配器
     */
    public class OverViewListAdapter extends BaseAdapter
            implements PinnedSectionListView.PinnedSectionListAdapter {
        /**
         * Adapter row 0 is the only TYPE_HEADER row, and every later row is a position.
         */
        final int TYPE_POSITION = 0;
        final int TYPE_HEADER = 1;

        private OverViewListAdapter() {
        }

        @Override
        public int getCount() {
            // The extra row is the section header, so an empty or null stocks list still gives a
            // count of 1.
            return (stocks != null ? stocks.size() : 0) + 1;
        }

        @Override
        public Object getItem(int position) {
            // Positions are shifted by one for the section header. Position 3 returns stocks[2],
            // and position 0 or any out-of-range position returns null.
            int stockPosition = position - 1;
            if (stocks != null && stockPosition >= 0 && stockPosition < stocks.size()) {
                return stocks.get(stockPosition);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0) ? TYPE_HEADER : TYPE_POSITION;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Pins the section header (type 1) so it stays at the top while the positions scroll.
            return viewType == 1;
        }

        @Override
        public boolean isEnabled(int position) {
            int itemViewType = getItemViewType(position);
            // Disabling the section header keeps it from receiving item clicks, while position
            // rows stay clickable.
            return itemViewType != TYPE_HEADER;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // Each holder is created once per inflated view and kept in its tag, so recycled views
            // reuse theirs.
            if (convertView == null) {
                switch (viewType) {
                case TYPE_POSITION:
                    convertView = inflater.inflate(R.layout.stock_trading_listview_item, mListView, false);
                    PositionItemHolder itemHolder = new PositionItemHolder(convertView);
                    convertView.setTag(itemHolder);
                    break;
                case TYPE_HEADER:
                    convertView = inflater.inflate(R.layout.stock_trading_listview_header, mListView, false);
                    sectionHeaderHolder = new SectionHeaderHolder(convertView);
                    convertView.setTag(sectionHeaderHolder);
                    break;
                }
            }
            switch (viewType) {
                case TYPE_POSITION:
                    // A position row always has an index of 1 or more, so getItem resolves it to
                    // stocks[position - 1] and bind receives that stock.
                    final Stock stock = (Stock) getItem(position);
                    PositionItemHolder itemHolder = (PositionItemHolder) convertView.getTag();
                    itemHolder.bind(stock);
                    break;
                case TYPE_HEADER:
                    ((SectionHeaderHolder) convertView.getTag()).bind();
                    break;
            }
            return convertView;
        }
    }

    /**
     * listView Header
     */
    public class HeaderHolder {
        /**
         * Gives code that holds only the holder a way to reach the enclosing fragment.
         */
        public final OverViewFragment fragment = OverViewFragment.this;
        /**
         * Created before injection as a field initializer. The constructor attaches it once
         * mVerticalPager has been injected.
         */
        private CustomPagerAdapter pagerAdapter = new HeaderPagerAdapter(this);
        @InjectView(R.id.account_total_property) TextView tvTotalProperty;
        @InjectView(R.id.available_total_property) TextView tvAvailableTotalProperty;
        @InjectView(R.id.verticalviewpager) CustomViewPager mVerticalPager;
        @InjectView(R.id.overview_viewpager_description) TextView viewPagerDesc;
        @InjectView(R.id.overview_profit_loss_chart_view) OverviewChartView chartView;

        HeaderHolder(View root) {
            ButterKnife.inject(this, root);
            // Hands the injected chart view to the fragment, because drawChart reads the
            // fragment's own field.
            OverViewFragment.this.chartView = this.chartView;
            mVerticalPager.setAdapter(pagerAdapter);
        }

        void bind(Account account, AccountDetail detail) {
            // Shows the total property and total cash from the detail.
            tvTotalProperty.setText(NumberUtils.formatCash(detail.totalProperty));
            tvAvailableTotalProperty.setText(NumberUtils.formatCash(detail.totalCash.totalCash));
            // Runs after onAccountSelected has refilled profits.
            pagerAdapter.notifyDataSetChanged();
        }
    }




    /**
     * listView FooterView Holder
     */
    public class FooterHolder {
        FooterHolder(View root) {
            ButterKnife.inject(this, root);
        }

        void bind(Account account, AccountDetail detail) {

        }

        /**
         * Opens the allocation screen with turnover, win rate, the top and bottom movers and the
         * sector rates. Nothing happens before the account detail has arrived.
         */
        @OnClick(R.id.comparison_rl)
        public void onClickAllocation() {
            if (accountDetail == null) {
                return;
            }
            // "--" is sent when no extremes are known. Each mover is sent as "percent name", and
            // the name falls back to title when cnName is null or empty.
            String upname = "--";
            String downname = "--";
            if (topStock != null) {
                if (topStock.cnName != null && topStock.cnName.length() > 0) {
                    upname = NumberUtils.formatStockPricePercentage(topStock.totalChangePercent)  + " " + topStock.cnName;
                } else {
                    upname = NumberUtils.formatStockPricePercentage(topStock.totalChangePercent)  + " " + topStock.title;
                }
            }
            if (bottomStock != null) {
                if (bottomStock.cnName != null && bottomStock.cnName.length() > 0) {
                    downname = NumberUtils.formatStockPricePercentage(bottomStock.totalChangePercent)  + " " + bottomStock.cnName;
                } else {
                    downname = NumberUtils.formatStockPricePercentage(bottomStock.totalChangePercent)  + " " + bottomStock.title;
                }
            }
            Intent intent = new Intent(getActivity(), InvestmentAllocationActivity.class);
            intent.putExtra("turnover", accountDetail.turnoverRate);
            intent.putExtra("winRate", accountDetail.winRate);
            intent.putExtra("downname", downname);
            intent.putExtra("upname", upname);
            Bundle mBundle = new Bundle();
            // The rates are copied into an ArrayList because putParcelableArrayList takes only
            // that type. A null investSectorRates sends an empty list.
            ArrayList<AccountDetail.SectorRate> rateArrayList = new ArrayList<>();
            if (accountDetail.investSectorRates != null) {
                for (AccountDetail.SectorRate sectorRate : accountDetail.investSectorRates) {
                    rateArrayList.add(sectorRate);
                }
            }
            mBundle.putParcelableArrayList("sectorRateList", rateArrayList);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    /**
     * Section Header
     */
    public class SectionHeaderHolder {
        /**
         * Its text follows showAddUpYield, so it matches the figure the position rows show.
         */
        @InjectView(R.id.tv_yield) TextView tvYield;
        SectionHeaderHolder(View root) {
            ButterKnife.inject(this, root);
            // Binds immediately, so a new header shows the current mode even before getView calls
            // bind.
            bind();
        }

        void bind() {
            tvYield.setText(showAddUpYield ? R.string.profit_loss_add_up : R.string.profit_loss_today);
        }

        @OnClick(R.id.yield_container)
        public void onClickYield(View view) {
            // Flipping the flag and refreshing the adapter re-binds the section header and every
            // visible row to the other figure.
            showAddUpYield = !showAddUpYield;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 持仓
     */
    class PositionItemHolder {

        /**
         * Kept at INVISIBLE rather than GONE whenever no profit/loss is shown, so its space stays
         * in the row layout.
         */
        @InjectView(R.id.profit_loss_container) View profitLossContainer;
        @InjectView(R.id.tv_name) TextView tvName;
        @InjectView(R.id.tv_symbol) TextView tvSymbol;
        @InjectView(R.id.group_marker) View groupMarker;
        @InjectView(R.id.tv_cost) TextView tvCost;
        @InjectView(R.id.tv_price) TextView tvPrice;
        @InjectView(R.id.tv_position) TextView tvPosition;
        @InjectView(R.id.tv_position_available) TextView tvPositionAvailable;
        @InjectView(R.id.tv_profit_loss) TextView tvProfitLoss; // for profit/loss value
        @InjectView(R.id.tv_profit_loss_percent) TextView tvProfitLossPercent; // for profit/loss percent
        @InjectView(R.id.tv_state) TextView tvState; // for stock state

        PositionItemHolder(View root) {
            ButterKnife.inject(this, root);
        }

        /**
         * Baskets show their title and the group marker, with every figure and profit/loss field
         * blank. Single stocks show the name and figures, and show profit/loss only when
         * listedState is 1; otherwise the state description appears in its place.
         */
        public void bind(final Stock stock) {

            tvName.setText(stock.isBasket ? stock.title : stock.cnName);
            tvSymbol.setText(stock.symbol);

            groupMarker.setVisibility(stock.isBasket ? View.VISIBLE : View.GONE);

            // group or stock
            tvCost.setText(stock.isBasket ? null : NumberUtils.formatCash(stock.averageCost));
            tvPrice.setText(stock.isBasket ? null : NumberUtils.formatStockPrice(stock.getRealtimePrice()));
            tvPosition.setText(stock.isBasket ? null : NumberUtils.scaleLargeNumber(stock.count, 2, true));
            tvPositionAvailable.setText(stock.isBasket ? null : NumberUtils.scaleLargeNumber(stock.availableCount, 2, true));

            if (!stock.isBasket){
                switch (stock.listedState) {
                    case 1:
                        profitLossContainer.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.INVISIBLE);
                        // showAddUpYield selects the total change over today's change. The value
                        // is not a real gain, so it is formatted as a price change.
                        setChangeText(tvProfitLoss, showAddUpYield ? stock.totalChange : stock.todayChange, false);
                        setPercentText(tvProfitLossPercent, showAddUpYield ? stock.totalChangePercent : stock.todayChangePercent, false);
                        break;
                    default:
                        // INVISIBLE keeps the container's space in the layout while the state text
                        // shows instead.
                        profitLossContainer.setVisibility(View.INVISIBLE);
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setText(stock.getListedStateDescription());
                        tvProfitLoss.setText(null);
                        tvProfitLossPercent.setText(null);
                        break;
                }
            } else {
                // A basket shows neither profit/loss nor a state text, and the old values from a
                // recycled row are cleared.
                profitLossContainer.setVisibility(View.INVISIBLE);
                tvState.setVisibility(View.INVISIBLE);
                tvProfitLoss.setText(null);
                tvProfitLossPercent.setText(null);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 0 is the list header and position 1 the section header, so stocks start at
        // 2; position 5 opens stocks[3]. Header and footer clicks fall outside the range and are
        // ignored.
        position -= 2;
        if (stocks == null || position < 0 || position >= stocks.size()) {
            return;
        }

        Stock stock = stocks.get(position);
        // Single stocks open the stock detail screen. Baskets open BasketDetailActivity with their
        // id and contest value.
        if (!stock.isBasket) {
            StockDetailsActivity.startStockDetailActivity(baseActivity, false, stock.marketType(), stock.id, stock.cnName, stock.symbol);
        } else {
            Intent intent = new Intent(getActivity(), BasketDetailActivity.class);
            intent.putExtra("key.id", stock.id);
            intent.putExtra("key.type", stock.contest);
            startActivity(intent);
        }
    }

    @Override
    protected String getScreenName() {
        return "投资概览";
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }
}
