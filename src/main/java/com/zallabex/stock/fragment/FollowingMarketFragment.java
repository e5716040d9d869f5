/*
 * Shows the user's followed stocks and baskets in a pull-to-refresh list, with a horizontally
 * scrolling strip of market indexes as the list header and a pinned section row for market
 * filtering and sorting. Data comes from the server or a per-user JSON cache into stocks.
 * applyFilter narrows it into filteredStocks, applySort orders that into sortedStocks, and
 * FollowingMarketAdapter renders the result. Network responses and realtime index and tick updates
 * arrive through listener objects in another package, which reach private state through the public
 * static accessors. The loading flag lets only one refresh run at a time, and the index list is
 * saved to a cache file when the view is destroyed and read back on the next first build.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.domain.FollowingMarketItemHolder;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.StockComparator;
import com.zallabex.stock.utils.TaskUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.hb.views.PinnedSectionListView;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.EmptyHintClickListener;
import unnamed.GuestProfitLossErrorListener;
import unnamed.GuestProfitLossResponseListener;
import unnamed.HeaderIndexAdapter;
import unnamed.HeaderScrollListener;
import unnamed.IndexDataResponseListener;
import unnamed.IndexDataUpdateListener;
import unnamed.IndexErrorListener;
import unnamed.LoginStateReceiver;
import unnamed.ProfitLossErrorListener;
import unnamed.ProfitLossResponseListener;
import unnamed.PullTouchListener;
import unnamed.RefreshTask;
import unnamed.StockHoldersChangedCallback;
import unnamed.TickListener;

/**
 * Implements PtrHandler so the pull-to-refresh frame calls checkCanDoRefresh before a pull and
 * onRefreshBegin when one starts, and implements OnItemClickListener for taps on stock rows.
 */
public class FollowingMarketFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrHandler {

    /**
     * Only PriceChange reorders rows; None keeps the order of filteredStocks.
     */
    enum SortMode {None, PriceChange}

    /**
     * onEditClick sends the ordinal to FollowingCompileActivity, so reordering these constants
     * changes the integer that screen receives; for example, HK is currently 2.
     */
    public enum Filter {None, US, HK, China, BasketOnly,Positioned}

    @InjectView(R.id.right_progressBar)
    ProgressBar refreshProgressBar;
    @InjectView(R.id.list)
    PinnedSectionListView mListView;
    /**
     * Passed to StockComparator together with the sort mode, and shown as the up or down arrow in
     * the section header.
     */
    private boolean sortAscending;
    private View rootView;
    private View headerView;
    private HeaderHolder headerHolder;
    private LayoutInflater inflater;
    /**
     * Set by refresh and cleared either in refresh's empty-guest path or through the static
     * setLoading accessor. While it is true, refresh returns at once, so if it is never cleared
     * every later refresh is skipped.
     */
    private boolean loading;
    private FollowingMarketAdapter listAdapter = new FollowingMarketAdapter();
    private ArrayList<IndexData> indexes = new ArrayList<IndexData>();
    /**
     * stocks holds everything loaded. filteredStocks and sortedStocks are derived from it and
     * replaced with new lists on each filter or sort rather than edited in place, so a reference
     * obtained earlier from getFilteredStocks goes stale after the next applyFilter.
     */
    private ArrayList<Stock> stocks = new ArrayList<Stock>();
    private ArrayList<Stock> filteredStocks = new ArrayList<Stock>();
    private ArrayList<Stock> sortedStocks = new ArrayList<Stock>();
    /**
     * Created in onCreate around a RefreshTask with a 1000 ms threshold and cancelled in
     * onDestroy; this class hands it out only through getRefreshExecutor.
     */
    private TaskUtils.ThresholdTaskExecutor refreshExecutor;
    private Filter filter = Filter.None;
    private SortMode sortMode = SortMode.None;
    private MarketSelectionPopupHolder marketSelectionPopup;
    /**
     * Set to true on each view creation and on every user-started refresh. Nothing in this class
     * reads it; other code reads it through isForceRefresh and may clear it with setForceRefresh.
     */
    private boolean forceRefresh;
    /**
     * Written through setTouchDownY and reset to 0 when a refresh begins; checkCanDoRefresh
     * compares it with the header height.
     */
    private float touchDownY = 0;
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    @InjectView(R.id.bottom_bar_container)
    public View mLoginHint;
    @InjectView(R.id.right)
    View refreshView;
    /**
     * indexListener is subscribed in onCreateView and unsubscribed in onDestroyView. tickListener
     * is unsubscribed in onDestroyView but never subscribed in this class; getTickListener exposes
     * it.
     */
    private SpotlightClient.Listener<IndexData> indexListener = new IndexDataUpdateListener(this);
    private SpotlightClient.Listener<Tick> tickListener = new TickListener(this);
    @InjectView(R.id.ptr)
    public PtrFrameLayout ptr;

    // Static accessors used by the listener classes outside this package
    public static ArrayList getIndexes(FollowingMarketFragment fragment) {
        // Returns the field itself rather than a copy, so callers change the fragment's list
        // directly.
        return fragment.indexes;
    }

    public static LayoutInflater getInflater(FollowingMarketFragment fragment) {
        return fragment.inflater;
    }

    public static HeaderHolder getHeaderHolder(FollowingMarketFragment fragment) {
        return fragment.headerHolder;
    }

    public static ArrayList getStocks(FollowingMarketFragment fragment) {
        return fragment.stocks;
    }

    public static ArrayList getFilteredStocks(FollowingMarketFragment fragment) {
        return fragment.filteredStocks;
    }

    public static Filter getFilter(FollowingMarketFragment fragment) {
        return fragment.filter;
    }

    public static void applyFilter(FollowingMarketFragment fragment, Filter filter) {
        fragment.applyFilter(filter);
    }

    public static void applyProfitLoss(FollowingMarketFragment fragment, MarketProfitLoss profitLoss) {
        fragment.applyProfitLoss(profitLoss);
    }

    public static boolean updateIndex(FollowingMarketFragment fragment, IndexData index) {
        return fragment.updateIndex(index);
    }

    public static FollowingMarketAdapter getListAdapter(FollowingMarketFragment fragment) {
        return fragment.listAdapter;
    }

    public static SpotlightClient.Listener<Tick> getTickListener(FollowingMarketFragment fragment) {
        return fragment.tickListener;
    }

    public static TaskUtils.ThresholdTaskExecutor getRefreshExecutor(FollowingMarketFragment fragment) {
        return fragment.refreshExecutor;
    }

    /**
     * Returns the value just stored so a caller can use the call as an expression.
     */
    public static boolean setLoading(FollowingMarketFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static void setRefreshing(FollowingMarketFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static boolean isForceRefresh(FollowingMarketFragment fragment) {
        return fragment.forceRefresh;
    }

    public static boolean setForceRefresh(FollowingMarketFragment fragment, boolean forceRefresh) {
        fragment.forceRefresh = forceRefresh;
        return forceRefresh;
    }

    public static float getTouchDownY(FollowingMarketFragment fragment) {
        return fragment.touchDownY;
    }

    public static float setTouchDownY(FollowingMarketFragment fragment, float touchDownY) {
        fragment.touchDownY = touchDownY;
        return touchDownY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers loginReceiver before any view exists, so login and logout broadcasts reach the
        // fragment for its whole life; onDestroy unregisters it. Both steps are skipped when there
        // is no Activity.
        super.onCreate(savedInstanceState);
        Activity a = getActivity();
        if (a != null) {
            a.registerReceiver(loginReceiver, new IntentFilter("com.zallabex.stock.broadcast.login"));
            a.registerReceiver(loginReceiver, new IntentFilter("com.zallabex.stock.broadcast.logout"));
        }
        refreshExecutor = new TaskUtils.ThresholdTaskExecutor(new RefreshTask(this), 1000L);
        // Asks the base class for a repeating task once a minute; onRepeatTask responds by
        // reloading with the spinner instead of the loading window.
        setEnableRepeatTask(true, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void onDestroy() {
        refreshExecutor.cancel();
        Activity a = getActivity();
        if (a != null) {
            a.unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept across onDestroyView, so a returning fragment reuses it and
        // skips inflation, cache loading and the initial refresh; only the first build does those.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = buildTopBar(inflater, R.layout.fragment_optional_profitloss, R.layout.title_bar_style4);
            ButterKnife.inject(this, rootView);
            loadLocalData();    // 读缓存
            initViews();
            refresh(false);
        } else {
            // Reset parent and decouple old, previously instantiated view
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Both branches force the next refresh and resubscribe to index updates, which balances
        // the unsubscribe in onDestroyView.
        forceRefresh = true;
        SpotlightClient.instance().subscribeIndex(indexListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Saves the current index list before unsubscribing; loadLocalData reads the same
        // index.cache on the next first build.
        FileUtils.saveToJsonFile("index.cache", indexes, AppContext.INSTANCE.getApplication());
        SpotlightClient.instance().unSubscribeIndex(indexListener);
        SpotlightClient.instance().unSubscribeMiniStocks(tickListener);
        super.onDestroyView();
    }

    /**
     * Requires ButterKnife.inject to have run, because it uses ptr, mListView and mLoginHint. The
     * index strip is added as a non-selectable list header, which is one of the two rows
     * onItemClick subtracts.
     */
    private void initViews() {
        ptr.setPtrHandler(this);
        PullToRefreshHeader header = (PullToRefreshHeader) ptr.findViewById(R.id.header);
        ptr.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, which leaves sideways swipes to the index strip.
        ptr.disableWhenHorizontalMove(true);

        headerView = inflater.inflate(R.layout.optional_profitloss_header, null, false);
        headerHolder = new HeaderHolder(headerView);
        mListView.setShadowVisible(false);
        mListView.addHeaderView(headerView, null, false);

        // runs whenever the set of bound stock rows changes
        listAdapter.setDataChangedCallback(new StockHoldersChangedCallback(this));
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(this);

        mListView.setOnTouchListener(new PullTouchListener(this));
        // The hint is visible only when nobody is logged in.
        mLoginHint.setVisibility(AppContext.INSTANCE.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the title-bar spinner match a refresh that may have started or finished while the
        // fragment was paused.
        setRefreshing(loading);
    }

    @Override
    public void onRepeatTask() {
        refresh(false);
    }

    /**
     * Fills stocks and indexes from the JSON caches so the list has content before the first
     * network load. Guests use the key -1 and read focus_-1.cache; a user with id 42 reads
     * focus_42.cache. Baskets are flagged and appended after the plain stocks, so a cache with 3
     * stocks and 2 baskets gives 5 entries with the baskets at indexes 3 and 4. The filter is
     * reset to None only when a profile cache exists.
     */
    private void loadLocalData() {
        String username = AppContext.INSTANCE.getUser() != null ? AppContext.INSTANCE.getUser().id : "-1";
        MarketProfitLoss cache = FileUtils.readFromJsonFile(String.format("focus_%s.cache", username),
                MarketProfitLoss.class, AppContext.INSTANCE.getApplication());
        if (cache != null) {
            stocks.addAll(Arrays.asList(cache.stocks));
            for (Stock basket : cache.baskets) {
                basket.isBasket = true;
                stocks.add(basket);
            }
            applyFilter(Filter.None);
        }
        IndexData[] indexData = FileUtils.readFromJsonFile("index.cache",
                IndexData[].class, AppContext.INSTANCE.getApplication());
        if (indexData != null) {
            indexes.addAll(Arrays.asList(indexData));
        }
    }

    /**
     * Starts one reload of the followed entries plus the indexes, shown either by a modal
     * LoadingWindow when showWindow is true or by the title-bar spinner otherwise. Logged-in users
     * fetch their follows from the server. Guests send their locally stored stock and basket ids,
     * and a guest with neither clears the list and ends the refresh here. Index loading is
     * requested on every path that passes the guard.
     */
    private void refresh(boolean showWindow) {
        // While a refresh is in flight, later calls do nothing, and that includes the index
        // reload.
        if (loading) {
            return;
        }
        loading = true;
        if (!showWindow) {
            setRefreshing(true);
        }
        LoadingWindow popupWindow = null;
        if (showWindow) {
            popupWindow = new LoadingWindow(getActivity());
        }
        if (popupWindow != null) {
            popupWindow.show();
        }

        AppContext app = AppContext.INSTANCE;

        if (app.isLogin()) {
            HttpManager.getInstance().myFocused(new ProfitLossResponseListener(this, popupWindow),
                    new ProfitLossErrorListener(this, popupWindow));
        } else {
            // Guest follows are kept on the device, so they are sent as id arrays; when both
            // arrays are empty there is nothing to fetch.
            String[] ids = app.getLocalFollowStocks();
            String[] baskets = app.getLocalFollowBaskets();
            if (ids.length > 0 || baskets.length > 0) {
                HttpManager.getInstance().unloginFocused(ids, baskets,
                        new GuestProfitLossResponseListener(this, popupWindow),
                        new GuestProfitLossErrorListener(this, popupWindow));
            } else {
                // With nothing to fetch, the refresh finishes synchronously: the list empties
                // under the current filter, and the loading window, flag, spinner and pull header
                // are all reset, which the two network paths do not do here.
                stocks.clear();
                applyFilter(filter);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                loading = false;
                setRefreshing(false);
                ptr.refreshComplete();
            }
        }
        loadIndexes();
    }

    private void loadIndexes() {
        HttpManager.getInstance().indexes(new IndexDataResponseListener(this),
                new IndexErrorListener(this));
    }

    /**
     * Replaces the whole list with a server result, flagging baskets and appending them after the
     * stocks as loadLocalData does, then reapplies the current filter and sort.
     */
    private void applyProfitLoss(MarketProfitLoss profitLoss) {
        stocks.clear();
        stocks.addAll(Arrays.asList(profitLoss.stocks));
        for (Stock basket : profitLoss.baskets) {
            basket.isBasket = true;
            stocks.add(basket);
        }
        applyFilter(filter);
    }

    /**
     * Stores the filter first so the section header and onEditClick see it. It then builds a new
     * filtered list from stocks and re-sorts it with the current sort mode, which notifies the
     * adapter.
     */
    private void applyFilter(Filter filter) {
        this.filter = filter;
        ArrayList<Stock> filtered = new ArrayList<Stock>();
        if (filter == Filter.None) {
            filtered.addAll(stocks);
        } else {
            for (Stock stock : stocks) {
                if (matchesFilter(stock, filter)) {
                    filtered.add(stock);
                }
            }
        }
        this.filteredStocks = filtered;
        applySort(sortMode, sortAscending);
    }

    private boolean matchesFilter(Stock stock, Filter filter) {
        // China matches the SH_SZ market type, while the basket and position filters read flags on
        // the stock instead of its market.
        Stock.MarketType type = stock.marketType();
        switch (filter) {
            case US:
                return type == Stock.MarketType.US;
            case HK:
                return type == Stock.MarketType.HK;
            case China:
                return type == Stock.MarketType.SH_SZ;
            case BasketOnly:
                return stock.isBasket;
            case Positioned:
                return stock.positioned;
            default:
                return false;
        }
    }

    /**
     * Always copies filteredStocks, so sorting never reorders the filtered list. Both cases end
     * with notifyDataSetChanged, so the rows and the section header icons are redrawn.
     */
    private void applySort(SortMode type, boolean ascending) {
        this.sortMode = type;
        this.sortAscending = ascending;
        switch (type) {
            case None:
                sortedStocks = new ArrayList<Stock>(filteredStocks);
                listAdapter.notifyDataSetChanged();
                break;
            case PriceChange:
                ArrayList<Stock> sorted = new ArrayList<Stock>(filteredStocks);
                Collections.sort(sorted, new StockComparator(StockComparator.Type.PriceChangePercent, ascending));
                sortedStocks = sorted;
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds a new popup and holder on every call. When the section row is pinned at the top, the
     * popup drops below the title bar, offset 14 dp right and 37 dp down; at density 1.5 that is
     * 21 and 55 pixels, because the int cast truncates 55.5. Otherwise it drops below the tapped
     * row's market label. Nothing is shown if the title bar, the resources or that label is
     * missing.
     */
    private void showMarketSelectionPopup(View anchor) {
        View root = View.inflate(getActivity(), R.layout.market_selection_popupwindow, null);
        PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marketSelectionPopup = new MarketSelectionPopupHolder(root, popup);
        // Making the popup focusable and outside-touchable, with a background set, lets a tap
        // outside it close it.
        popup.setFocusable(true);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_popupwindow);
        popup.setBackgroundDrawable(drawable);
        popup.setOutsideTouchable(true);
        View pinnedView = mListView.getPinnedView();
        if (pinnedView != null) {
            if (mTitleBar != null) {
                Resources resources = getResources();
                if (resources != null) {
                    final int horizontalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics());
                    final int verticalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37, resources.getDisplayMetrics());
                    popup.showAsDropDown(mTitleBar, horizontalOffset, verticalOffset);
                }
            }
        } else {
            View parent = anchor.findViewById(R.id.indicate_item_market_selection);
            if (parent != null) {
                popup.showAsDropDown(parent);
            }
        }
    }

    @OnClick(R.id.left_tv)
    public void onEditClick(View view) {
        // Passes the current filter's ordinal under filter_type and uses a fade transition instead
        // of the default one.
        Intent intent = new Intent(baseActivity, FollowingCompileActivity.class);
        intent.putExtra("filter_type", filter.ordinal());
        startActivity(intent);
        baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.right_seek)
    public void onSeekClick(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.right)
    public void onRefreshClick(View view) {
        // A forced refresh uses the spinner, not the loading window.
        forceRefresh = true;
        refresh(false);
    }

    /**
     * Holds the header's horizontal index strip. The adapter and scroll listener are built in
     * field initialisers, which run before the constructor body. Injection must come before the
     * RecyclerView setup because mRecyclerView is null until then.
     */
    public class HeaderHolder {
        @InjectView(R.id.id_recyclerview)
        public RecyclerView mRecyclerView;

        @InjectView(R.id.toward_left)
        View mToLeft;

        @InjectView(R.id.toward_right)
        View mToRight;

        private RecyclerView.Adapter<IndexItemHolder> adapter = new HeaderIndexAdapter(this);

        private RecyclerView.OnScrollListener scrollListener = new HeaderScrollListener(this);

        /**
         * Exposes the enclosing fragment to code that only has the holder.
         */
        public final FollowingMarketFragment fragment = FollowingMarketFragment.this;

        public static RecyclerView.Adapter<IndexItemHolder> getAdapter(HeaderHolder holder) {
            return holder.adapter;
        }

        HeaderHolder(View view) {
            ButterKnife.inject(this, view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setOnScrollListener(scrollListener);
            mRecyclerView.setAdapter(adapter);
        }

        @OnClick({R.id.toward_right, R.id.toward_left})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.toward_left:

                    break;
                case R.id.toward_right:

                    break;
            }
        }
    }

    /**
     * One card in the index strip. It registers itself as the card's click listener and keeps the
     * last IndexData bound, so a tap can open that index's details.
     */
    public class IndexItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.stock_index_name)
        TextView tvMarket;
        @InjectView(R.id.stock_index_value)
        TextView tvIndex;
        @InjectView(R.id.stock_index_change_amount)
        TextView tvChange;
        @InjectView(R.id.stock_index_change_percent)
        TextView tvChangePercent;

        private Context context;
        IndexData indexData;

        public IndexItemHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;

            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void bind(IndexData indexData) {
            this.indexData = indexData;

            tvMarket.setText(indexData.getName());
            tvIndex.setText(NumberUtils.formatMarketIndex(indexData.index));
            tvChange.setText(NumberUtils.formatStockPriceChange(indexData.change));
            tvChangePercent.setText(NumberUtils.formatStockPricePercentage(indexData.percent));

            // A change of exactly 0 counts as up, so a flat index gets the same colour as a rising
            // one; the app setting decides which colour that is.
            switch (AppContext.INSTANCE.getUpDownColor(indexData.change >= 0)) {
                case Red:
                    tvChange.setTextColor(context.getResources().getColor(R.color.color_red));
                    tvChangePercent.setTextColor(context.getResources().getColor(R.color.color_red));
                    break;
                case Green:
                    tvChange.setTextColor(context.getResources().getColor(R.color.color_green));
                    tvChangePercent.setTextColor(context.getResources().getColor(R.color.color_green));
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps before the first bind carry no data and are ignored. The true argument marks
            // the target as an index, in the same position where onItemClick passes a stock's
            // isIndex flag.
            if (indexData != null) {
                StockDetailsActivity.startStockDetailActivity(baseActivity, true,
                        indexData.marketType(),
                        indexData.id, indexData.getName(),
                        indexData.symbol);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // skip the list header and the section header row
        int index = position - 2;
        // Position 2 maps to sortedStocks[0]. With no stocks, the add placeholder also sits at
        // position 2, and the bounds check makes taps on it do nothing.
        if (sortedStocks != null && index >= 0 && index < sortedStocks.size()) {
            Stock stock = sortedStocks.get(index);
            if (!stock.isBasket) {
                StockDetailsActivity.startStockDetailActivity(baseActivity, stock.isIndex,
                        stock.marketType(), stock.id, stock.cnName, stock.symbol);
            } else {
                // Baskets open their own screen, which receives the id and the contest value.
                Intent intent = new Intent(baseActivity, BasketDetailActivity.class);
                intent.putExtra("key.id", stock.id);
                intent.putExtra("key.type", stock.contest);
                startActivity(intent);
            }
        }
    }

    /**
     * The pinned row under the index strip, showing the active market filter and the sort state.
     * updateHeader runs on creation and again each time getView binds the section row, so the row
     * follows filter and sort changes after every adapter notify.
     */
    public class SectionHeaderHolder {
        @InjectView(R.id.iv_sort_indicator)
        ImageView ivSortIndicator;
        @InjectView(R.id.indicate_item_market_selection)
        TextView tvMarketSelection;
        @InjectView(R.id.iv_up_down)
        ImageView ivUpDown;

        SectionHeaderHolder(View view) {
            ButterKnife.inject(this, view);
            updateHeader();
        }

        public void updateHeader() {
            switch (filter) {
                case US:
                    tvMarketSelection.setText(R.string.us_stock);
                    break;
                case HK:
                    tvMarketSelection.setText(R.string.hk_stock);
                    break;
                case China:
                    tvMarketSelection.setText(R.string.hs_stock);
                    break;
                case BasketOnly:
                    tvMarketSelection.setText(R.string.profile_filter_basket);
                    break;
                case Positioned:
                    tvMarketSelection.setText(R.string.my_stock);
                    break;
                case None:
                    tvMarketSelection.setText(R.string.all);
                    break;
            }
            // With no sort, the neutral indicator is shown; with PriceChange, an up or down arrow
            // replaces it according to sortAscending.
            switch (sortMode) {
                case None:
                    ivUpDown.setVisibility(View.INVISIBLE);
                    ivSortIndicator.setVisibility(View.VISIBLE);
                    break;
                case PriceChange:
                    ivUpDown.setVisibility(View.VISIBLE);
                    ivUpDown.setImageResource(sortAscending ? R.drawable.up : R.drawable.down);
                    ivSortIndicator.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @OnClick(R.id.market_selection_container)
        public void onClickMarket(View view) {
            showMarketSelectionPopup(view);
        }

        /**
         * Each tap on the change-percent column moves through three states: from no sort to
         * PriceChange with ascending false, then to ascending true, then back to no sort. The
         * current filter is kept because applySort only reorders filteredStocks.
         */
        @OnClick({R.id.following_entity_sort_by_change_percent_container})
        public void onClickSort(View view) {
            SortMode sort = null;
            switch (view.getId()) {
                case R.id.following_entity_sort_by_change_percent_container:
                    sort = SortMode.PriceChange;
                    break;
            }
            if (sort != null) {
                if (sortMode == sort) {
                    if (sortAscending) {
                        applySort(SortMode.None, false);
                    } else {
                        applySort(sort, true);
                    }
                } else {
                    applySort(sort, false);
                }
            }
        }
    }

    /**
     * Handles a choice in the market popup: the view id picks the Filter, applyFilter redraws the
     * list, and the popup is dismissed after the click.
     */
    public class MarketSelectionPopupHolder {
        PopupWindow popupWindow;

        MarketSelectionPopupHolder(View view, PopupWindow popupWindow) {
            ButterKnife.inject(this, view);
            this.popupWindow = popupWindow;
        }

        @OnClick({R.id.market_selection_popup_all, R.id.market_selection_popup_hs, R.id.market_selection_popup_hk,
                R.id.market_selection_popup_us,R.id.market_selection_popup_basket_only,R.id.market_selection_popup_optional})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.market_selection_popup_all:
                    applyFilter(Filter.None);
                    break;
                case R.id.market_selection_popup_hs:
                    applyFilter(Filter.China);
                    break;
                case R.id.market_selection_popup_hk:
                    applyFilter(Filter.HK);
                    break;
                case R.id.market_selection_popup_us:
                    applyFilter(Filter.US);
                    break;
                case R.id.market_selection_popup_basket_only:
                    applyFilter(Filter.BasketOnly);
                    break;
                case R.id.market_selection_popup_optional:
                    // The optional entry maps to Positioned, which keeps only entries whose
                    // positioned flag is set.
                    applyFilter(Filter.Positioned);
                    break;
            }
            popupWindow.dismiss();
        }
    }

    /**
     * Row 0 is the pinned section header and the remaining rows are stocks in sortedStocks order;
     * with no stocks, a single add placeholder follows the header. The adapter also tracks which
     * stock ids are bound to row holders, so realtime prices can be pushed to those rows.
     */
    public class FollowingMarketAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        final int TYPE_STOCK = 0;
        final int TYPE_SECTION = 1;
        final int TYPE_ADD = 2;
        /**
         * Maps each stock id to the holder currently showing it. An entry is removed when its row
         * is recycled, so only bound rows receive price updates. ConcurrentHashMap lets the map be
         * read and changed from different threads without extra locking.
         */
        private ConcurrentHashMap<String, FollowingMarketItemHolder> holders = new ConcurrentHashMap<String, FollowingMarketItemHolder>();
        private Runnable dataChangedCallback;
        public final FollowingMarketFragment fragment = FollowingMarketFragment.this;

        private FollowingMarketAdapter() {
        }

        public Set<String> getStockIds() {
            // Returns a copy, so callers can iterate over it while rows are rebound.
            return new HashSet<String>(holders.keySet());
        }

        public void setDataChangedCallback(Runnable callback) {
            this.dataChangedCallback = callback;
        }

        public void notifyDataChanged() {
            // Runs the callback set in initViews each time an id enters or leaves holders.
            if (dataChangedCallback != null) {
                dataChangedCallback.run();
            }
        }

        public void updateStockPrice(Stock tick) {
            // A tick for a stock with no bound row is ignored.
            FollowingMarketItemHolder holder = holders.get(tick.id);
            if (holder != null) {
                holder.updateStockPrice(tick);
            }
        }

        @Override
        public int getCount() {
            // Three stocks give 4 rows, the header plus one per stock; zero stocks give 2, the
            // header plus the add placeholder.
            return sortedStocks.size() == 0 ? 2 : sortedStocks.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) return null;
            return sortedStocks.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View view = convertView;
            // A recycled view is kept only if it matches the row kind. A FrameLayout is treated as
            // the add placeholder and anything else as a stock row; section rows reuse whatever
            // view arrives.
            if (type == TYPE_ADD) {
                if (!(view instanceof FrameLayout)) {
                    view = null;
                }
            } else if (type == TYPE_STOCK) {
                if (view instanceof FrameLayout) {
                    view = null;
                }
            }
            if (view == null) {
                switch (type) {
                    case TYPE_SECTION:
                        view = inflater.inflate(R.layout.stock_indicate_item, mListView, false);
                        view.setTag(new SectionHeaderHolder(view));
                        break;
                    case TYPE_STOCK:
                        view = inflater.inflate(R.layout.optional_share_item, mListView, false);
                        view.setTag(new FollowingMarketItemHolder(view));
                        break;
                    case TYPE_ADD:
                        view = inflater.inflate(R.layout.layout_add_optional, mListView, false);
                        View addMarketBtn = view.findViewById(R.id.add_market_btn);
                        addMarketBtn.setOnClickListener(new EmptyHintClickListener(this));
                        break;
                }
            } else {
                // Before a recycled stock row is rebound, its old stock id is removed from
                // holders, so price updates stop going to a row that now shows another stock.
                if (type == TYPE_STOCK) {
                    FollowingMarketItemHolder holder = (FollowingMarketItemHolder) view.getTag();
                    if (holder != null && holders.remove(holder.stockId) != null) {
                        notifyDataChanged();
                    }
                }
            }
            switch (type) {
                case TYPE_SECTION:
                    SectionHeaderHolder holder = (SectionHeaderHolder) view.getTag();
                    holder.updateHeader();
                    break;
                case TYPE_STOCK:
                    Stock stock = sortedStocks.get(position - 1);
                    FollowingMarketItemHolder itemHolder = (FollowingMarketItemHolder) view.getTag();
                    itemHolder.updateWithStock(stock);
                    // put returns the previous holder for this id, so the callback fires only when
                    // the id was absent; an id already mapped to another row simply moves to this
                    // holder.
                    if (holders.put(stock.id, itemHolder) == null) {
                        notifyDataChanged();
                    }
                    break;
            }
            return view;
        }

        @Override
        public int getViewTypeCount() {
            // Three kinds, stock, section and add placeholder, matching the TYPE_ constants.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // With an empty list every position after 0 is the add placeholder, and getCount makes
            // that exactly position 1.
            if (sortedStocks.size() == 0 && position != 0) {
                return TYPE_ADD;
            }
            return position == 0 ? TYPE_SECTION : TYPE_STOCK;
        }

        @Override
        public boolean isEnabled(int i) {
            // The section row cannot be clicked as a list item; its own views handle taps.
            return getItemViewType(i) != TYPE_SECTION;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Tells PinnedSectionListView to keep the section row pinned at the top while the list
            // scrolls.
            return viewType == TYPE_SECTION;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        Log.d("PullToRefreshHeader", "checkCanDoRefresh mTouchDownY: " + touchDownY);
        return touchDownY < headerView.getHeight() ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        forceRefresh = true;
        // Resetting touchDownY to 0 makes checkCanDoRefresh refuse pulls until a new touch-down
        // position is stored.
        touchDownY = 0;
        refresh(false);
    }

    @OnClick(R.id.bottom_bar_container)
    public void onClickLoginHint(View view) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    public void onClickEmptyHint(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void setRefreshing(boolean refreshing) {
        setProgressBarRight(refreshing);
    }

    @Override
    public void setProgressBarRight(boolean visibility) {
        if (visibility) {
            refreshView.setVisibility(View.INVISIBLE);
            refreshProgressBar.setVisibility(View.VISIBLE);
        } else {
            refreshProgressBar.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                forceRefresh = true;
                refresh(false);
                break;
            case R.id.right_seek:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onFocusStockEvent(FocusStockEvent event) {
        refresh(false);
    }

    /**
     * Merges one realtime index value into every entry in indexes that has the same symbol, and
     * reports whether any matched; an unknown symbol is not added. The trend compares old and new
     * percent, so 1.2 then 1.5 gives Increase, 1.5 then 1.2 gives Decrease, and equal values give
     * SameAsLast. The trend has to be set before percent is overwritten.
     */
    private boolean updateIndex(IndexData index) {
        boolean found = false;
        for (IndexData data : indexes) {
            if (data.symbol.equals(index.symbol)) {
                if (data.percent < index.percent) {
                    data.trend = IndexData.Trend.Increase;
                } else if (data.percent > index.percent) {
                    data.trend = IndexData.Trend.Decrease;
                } else {
                    data.trend = IndexData.Trend.SameAsLast;
                }
                data.percent = index.percent;
                data.index = index.index;
                data.change = index.change;
                data.realtimeUpdate = index.realtimeUpdate;
                found = true;
            }
        }
        return found;
    }

    @Override
    protected String getScreenName() {
        return "自选";
    }

}
