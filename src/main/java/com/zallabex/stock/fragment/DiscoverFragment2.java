/*
 * Runs a pull-to-refresh discover screen built from two server payloads: a Discover snapshot with
 * expert picks, featured baskets, news and a notification count, and a DiscoverRealtime snapshot
 * with hot stock groups and header panels. The constructor requests both and reads both JSON cache
 * files. Once the view exists, onViewCreated installs adapters on the four LinearListViews and
 * binds whatever is cached, and static accessors expose the binding methods and fields to the
 * listener objects created here. stocksById collects every stock seen so that onRepeatTask can
 * poll their prices, and every fourth tick it also advances the banner. ScrollListener pins the
 * header of the section at the top of the scroll view into mHeaderContainer.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.Optional;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.HotTagsActivity;
import com.zallabex.stock.InvestmentBasketActivity;
import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.baseadapter.AutoAdapterGeneric;
import com.zallabex.stock.baseadapter.AutoAdapterWithHeaderGeneric;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Discover;
import com.zallabex.stock.network.model.DiscoverRealtime;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.LinearListView;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.RankFrame;
import com.zallabex.stock.widget.TopSuspendScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Discover2ErrorListener;
import unnamed.Discover2ResponseListener;
import unnamed.Discover2RealtimeListener;
import unnamed.Discover2LayoutChangeListener;
import unnamed.Discover2BannerAdapter;
import unnamed.Discover2StocksListener;
import unnamed.Discover2StocksErrorListener;
import unnamed.Discover2PanelDecoration;
import unnamed.EverydayNewsHeaderClickListener;
import unnamed.EverydayNewsClickListener;
import unnamed.ExpertStockClickListener;
import unnamed.FancyBasketHeaderClickListener;
import unnamed.FancyBasketClickListener;
import unnamed.HotStockHeaderClickListener;
import unnamed.HotStockClickListener;

public class DiscoverFragment2 extends BaseFragment implements PtrHandler {
    /**
     * newInstance stores the two strings under these bundle keys, and onCreate reads them back
     * into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The activity's inflater, captured in onCreate; PanelAdapter inflates its panel items with
     * it, and getInflater exposes it to the listener classes.
     */
    private LayoutInflater inflater;
    /**
     * settingsPrefs keeps notification_count, the server count at the last notification visit;
     * readNewsPrefs is looked up by news id to choose the title colour of a news row.
     */
    private SharedPreferences settingsPrefs, readNewsPrefs;

    @InjectView(R.id.new_notice_indicator)
    View newNotificationIndicator;
    @InjectView(R.id.follow_expert_list_view)
    LinearListView followExpertListView;
    @InjectView(R.id.hot_stock_list_view)
    LinearListView hotStockListView;
    @InjectView(R.id.fancy_basket_list_view)
    LinearListView fancyBasketListView;
    @InjectView(R.id.every_news_list_view)
    LinearListView everyNewsListView;
    @InjectView(R.id.ptr)
    public PtrFrameLayout ptr;
    @InjectView(R.id.scrollView)
    TopSuspendScrollView mScrollView;

    @InjectView(R.id.header_container)
    LinearLayout mHeaderContainer;

    /**
     * Latest payloads, seeded from cache in the constructor and replaceable through setDiscover
     * and setRealtime; PanelAdapter reads realtime.panels on every call, so the panel list follows
     * this field.
     */
    private Discover discover;
    private DiscoverRealtime realtime;

    private String param1, param2;
    private ViewGroup rootView;
    private HeaderManager headerManager;
    private PullToRefreshHeader refreshHeader;

    /**
     * True only after onCreateView has inflated a new root, so onViewCreated builds the header
     * manager and adapters once even when the cached rootView is returned again.
     */
    private boolean needsViewInit;
    /**
     * Ticks left before the banner moves: onRepeatTask counts 3, 2, 1, 0 and advances on the tick
     * that finds 0, which moves the banner once every four ticks.
     */
    private int refreshCountdown = 3;
    /**
     * Maps each stock id seen in hot groups, stock panels or price updates to its newest Stock;
     * entries are overwritten but never removed here, and refreshRealtime polls every key.
     */
    private Map<String, Stock> stocksById = new HashMap<>();
    private ScrollListener scrollListener;
    /**
     * Created once with the fragment and reused by every HeaderManager, so the banner adapter
     * outlives any single view tree.
     */
    private PagerAdapter bannerAdapter = new Discover2BannerAdapter(this);
    private RecyclerView.ItemDecoration panelDecoration = new Discover2PanelDecoration(this);

    // Accessors used by the listener classes outside this package.
    public static ViewGroup getRootView(DiscoverFragment2 fragment) {
        return fragment.rootView;
    }

    /**
     * Returns its argument so that a caller can store and use the value in one expression;
     * setRealtime works the same way.
     */
    public static Discover setDiscover(DiscoverFragment2 fragment, Discover discover) {
        fragment.discover = discover;
        return discover;
    }

    public static DiscoverRealtime setRealtime(DiscoverFragment2 fragment, DiscoverRealtime realtime) {
        fragment.realtime = realtime;
        return realtime;
    }

    /**
     * Forwards to the private bindRealtime; newStockList may be null when only the payload's own
     * stocks should be merged.
     */
    public static void bindRealtime(DiscoverFragment2 fragment, DiscoverRealtime data,
                                    boolean shouldAddLayoutChangedListener, Stock[] newStockList) {
        fragment.bindRealtime(data, shouldAddLayoutChangedListener, newStockList);
    }

    public static void openWebPage(DiscoverFragment2 fragment, String url) {
        fragment.openWebPage(url);
    }

    public static void openBasketDetail(DiscoverFragment2 fragment, String basketId, int type) {
        fragment.openBasketDetail(basketId, type);
    }

    public static Discover getDiscover(DiscoverFragment2 fragment) {
        return fragment.discover;
    }

    public static void bindDiscover(DiscoverFragment2 fragment, Discover data) {
        fragment.bindDiscover(data);
    }

    public static void openBasketList(DiscoverFragment2 fragment, String filter) {
        fragment.openBasketList(filter);
    }

    public static DiscoverRealtime getRealtime(DiscoverFragment2 fragment) {
        return fragment.realtime;
    }

    public static ScrollListener getScrollListener(DiscoverFragment2 fragment) {
        return fragment.scrollListener;
    }

    public static LayoutInflater getInflater(DiscoverFragment2 fragment) {
        return fragment.inflater;
    }

    public static SharedPreferences getReadNewsPrefs(DiscoverFragment2 fragment) {
        return fragment.readNewsPrefs;
    }

    /**
     * The arguments bundle is the only way the two strings reach the fragment, because onCreate
     * reads them back from getArguments.
     */
    public static DiscoverFragment2 newInstance(String param1, String param2) {
        DiscoverFragment2 fragment = new DiscoverFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both requests start before the caches are read; loadCache only fills fields that are still
     * null, so any value already set is kept.
     */
    public DiscoverFragment2() {
        requestData();
        loadCache();
    }

    /**
     * The cache files are read through the application context from AppContext because a fragment
     * under construction is not yet attached to an activity.
     */
    private void loadCache() {
        if (discover == null) {
            discover =  FileUtils.readFromJsonFile("discover2.cache", Discover.class, AppContext.INSTANCE.getApplication());
        }
        if (realtime == null) {
            realtime = FileUtils.readFromJsonFile("discover2_rt.cache", DiscoverRealtime.class, AppContext.INSTANCE.getApplication());
        }
    }

    /**
     * A single error listener instance serves both requests; this runs from the constructor and
     * again on each pull-to-refresh.
     */
    private void requestData() {
        Discover2ErrorListener errorListener = new Discover2ErrorListener(this);
        HttpManager.getInstance().discover(new Discover2ResponseListener(this), errorListener);
        HttpManager.getInstance().discoverRealtime(new Discover2RealtimeListener(this), errorListener);
    }

    private void bindDiscover(Discover data) {
        // A null payload, such as no cache and no response yet, leaves the screen as it is and
        // writes no cache.
        if (data == null)
            return;
        mScrollView.addOnLayoutChangeListener(layoutChangeListener);
        // A payload without updateTime is stamped with the current time, so the pull header shows
        // when it was bound, and the stamped value is also what gets cached below.
        if (data.updateTime == 0) {
            data.updateTime = System.currentTimeMillis();
        }
        refreshHeader.updateRefreshTime(data.updateTime);
        // The section arrays come from the discover field rather than data, so discover must
        // already hold a payload when this runs, as in onViewCreated's bindDiscover(discover); an
        // empty array hides its section.
        if (discover.aces.length == 0) {
            followExpertListView.setVisibility(View.GONE);
        } else {
            followExpertListView.setVisibility(View.VISIBLE);
            // getAdapter returns the adapter installed in onViewCreated, so bindDiscover must not
            // run before the adapters are set.
            @SuppressWarnings("unchecked") AutoAdapterGeneric<ExpertStockViewHolder> adapter;
            adapter = (AutoAdapterGeneric<ExpertStockViewHolder>) followExpertListView.getAdapter();
            adapter.setData(Arrays.asList(discover.aces));
        }
        if (discover.featuredBaskets.length  == 0) {
            fancyBasketListView.setVisibility(View.GONE);
        } else {
            fancyBasketListView.setVisibility(View.VISIBLE);
            @SuppressWarnings("unchecked") AutoAdapterGeneric<FancyBasketViewHolder> adapter;
            adapter = (AutoAdapterGeneric<FancyBasketViewHolder>) fancyBasketListView.getAdapter();
            adapter.setData(Arrays.asList(discover.featuredBaskets));
        }
        if (discover.news.length == 0) {
            everyNewsListView.setVisibility(View.GONE);
        } else {
            everyNewsListView.setVisibility(View.VISIBLE);
            @SuppressWarnings("unchecked") AutoAdapterGeneric<EverydayNewsViewHolder> adapter;
            adapter = (AutoAdapterGeneric<EverydayNewsViewHolder>) everyNewsListView.getAdapter();
            adapter.setData(Arrays.asList(discover.news));
        }
        // The banner adapter is rebuilt from the new data and the indicator dots are recreated to
        // match its page count.
        headerManager.refreshBanner();

        // The dot shows only when the server count exceeds the stored one: 7 against a stored 5
        // gives 2 > 0 and shows it, while 5 against 5 hides it.
        int notificationCount = settingsPrefs.getInt("notification_count", 0);
        newNotificationIndicator.setVisibility(discover.notificationCount - notificationCount > 0 ? View.VISIBLE : View.INVISIBLE);

        // The discover cache is rewritten on every successful bind, while the realtime cache is
        // written only in onDestroy.
        FileUtils.saveToJsonFile("discover2.cache", data, AppContext.INSTANCE.getApplication());
    }

    /**
     * Merges the realtime payload into stocksById, then refreshes the panels and the hot-stock
     * list. onViewCreated passes shouldAddLayoutChangedListener as true for the first bind.
     */
    private void bindRealtime(DiscoverRealtime data, boolean shouldAddLayoutChangedListener, Stock[] newStockList) {
        if (data == null)
            return;
        if (shouldAddLayoutChangedListener) {
            mScrollView.addOnLayoutChangeListener(layoutChangeListener);
        }
        // Merge order is hot stocks, then stock panels, then newStockList, and a later put for an
        // id replaces the earlier one; for an id found both in a hot group and in a panel, the
        // panel-built Stock is kept.
        for (DiscoverRealtime.Hot hot : data.hots) {
            for (Stock s : hot.stocks) {
                stocksById.put(s.id, s);
            }
        }
        for (DiscoverRealtime.Panel p : data.panels) {
            // Panels with a null or blank stockId add nothing to the polling set.
            if (p.stockId == null || p.stockId.trim().isEmpty()) {
                continue;
            }
            // A minimal Stock built from the panel's own fields is enough for refreshRealtime to
            // poll it and for Vh.updatePanel to find it.
            Stock stock = new Stock();
            stock.id = p.stockId;
            stock.name = p.stockName;
            stock.realtimePrice = p.realtimePrice;
            stock.changePercent = p.changePercent;
            stocksById.put(stock.id, stock);
        }
        if (newStockList != null) {
            for (Stock s : newStockList) {
                stocksById.put(s.id, s);
            }
        }
        // Panels are refreshed after the map is updated, because stock panels look up their price
        // in stocksById when they bind.
        headerManager.refreshPanels();
        if (hotStockListView != null) {
            @SuppressWarnings("unchecked") AutoAdapterGeneric<HotStockViewHolder> adapter;
            adapter = (AutoAdapterGeneric<HotStockViewHolder>) hotStockListView.getAdapter();
            adapter.setData(Arrays.asList(data.hots));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only newInstance sets these arguments, so a fragment built with the plain constructor
        // leaves both params null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
        // The preferences can only be opened once an activity is attached, which is why this
        // happens here and not in the constructor.
        if(settingsPrefs == null){
            settingsPrefs= getActivity().getSharedPreferences("settings",Activity.MODE_PRIVATE);
        }
        if(readNewsPrefs == null){
            readNewsPrefs= getActivity().getSharedPreferences("read_news",Activity.MODE_PRIVATE);
        }
        inflater = getActivity().getLayoutInflater();
        // The flag is cleared here; onCreateView sets it again only when it inflates a new root.
        needsViewInit = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, and when it already exists the old tree is returned
        // without repeating injection, ptr setup or the scroll listener.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_discover2, container, false);
            needsViewInit = true;

            ButterKnife.inject(this, rootView);
            ptr.setPtrHandler(this);
            // The layout's header view receives the pull-to-refresh UI callbacks, and horizontal
            // drags do not start a refresh, so the banner pager can be swiped.
            ptr.addPtrUIHandler((PullToRefreshHeader) ptr.findViewById(R.id.header));
            ptr.disableWhenHorizontalMove(true);

            scrollListener = new ScrollListener();

            mScrollView.setOnScrollListener(scrollListener);
            // The same header is kept as refreshHeader so bindDiscover can show the update time.
            refreshHeader = (PullToRefreshHeader) ptr.getHeaderView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only for a freshly inflated root. headerManager must exist before bindDiscover and
        // bindRealtime, which call refreshBanner and refreshPanels. The adapters start with null
        // data and null header data, and the real lists arrive later through setData.
        if (needsViewInit) {
            headerManager = new HeaderManager(view);
            followExpertListView.setAdapter(new ExpertStockAdapter(null, R.layout.discover2_follow_expert_list_item, null, R.layout.discover2_follow_expert_header));
            fancyBasketListView.setAdapter(new FancyBasketAdapter(null, R.layout.list_item_basket, null, R.layout.discover2_fancy_basket_header));
            everyNewsListView.setAdapter(new EverydayNewsAdapter(null, R.layout.discover2_everyday_news_list_item, null, R.layout.discover2_everyday_news_header));
            hotStockListView.setAdapter(new HotStockAdapter(null, R.layout.discover2_hot_stock_list_item, null, R.layout.discover2_hot_stock_header));
            bindDiscover(discover);
            // The first realtime bind also registers the layout-change listener; passing null for
            // newStockList merges only the payload's own stocks.
            bindRealtime(realtime, true, null);
        }
        // This turns on the periodic onRepeatTask callback with 15000L, and it runs on every
        // onViewCreated, not only for a new root.
        setEnableRepeatTask(true, 15000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The realtime payload is saved as it stands at destruction, which is what loadCache reads
        // on the next construction.
        FileUtils.saveToJsonFile("discover2_rt.cache", realtime, AppContext.INSTANCE.getApplication());
    }

    @OnClick({R.id.search, R.id.notification})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.notification:
                // isLogin is called with true, and the notification screen opens only when it
                // returns true. When the dot was showing, the current server count is stored, so
                // the dot stays hidden until notificationCount grows again.
                if (AppContext.INSTANCE.isLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), NotificationActivity.class));
                    if (newNotificationIndicator.isShown()) {
                        settingsPrefs.edit().putInt("notification_count", discover.notificationCount).apply();
                        newNotificationIndicator.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Each open helper does nothing when getActivity is null, so calls that arrive while the
     * fragment is detached are ignored.
     */
    private void openWebPage(String url) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("key.url", url);
            startActivity(intent);
        }
    }

    private void openBasketDetail(String basketId, int type) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, BasketDetailActivity.class);
            intent.putExtra("key.id", basketId);
            intent.putExtra("key.type", type);
            startActivity(intent);
        }
    }

    private void openBasketList(String filter) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, BasketListActivity.class);
            intent.putExtra("key.searchfilter", filter);
            startActivity(intent);
        }
    }

    /**
     * Prices are polled on every tick. The banner advances only when the countdown has reached 0,
     * and the countdown then resets to 3.
     */
    @Override
    public void onRepeatTask() {
        refreshRealtime();
        if (refreshCountdown == 0) {
            headerManager.advanceBanner();
            refreshCountdown = 3;
        } else {
            --refreshCountdown;
        }
    }

    private void refreshRealtime() {
        // No request is sent before any stock has been collected; after that, each tick asks for
        // all distinct ids, for example three hot stocks plus one stock panel gives four ids.
        if (stocksById.size() == 0)
            return;

        Set<String> stockIds = stocksById.keySet();
        HttpManager.getInstance().stocksRealtimeData(
                stockIds.toArray(new String[stockIds.size()]),
                new Discover2StocksListener(this),
                new Discover2StocksErrorListener(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // A pull starts a refresh only when the content is scrolled to its top, as decided by
        // PtrDefaultHandler.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A pull re-requests both payloads, the same pair the constructor requests.
        requestData();
    }

    /**
     * Owns the header: a banner ViewPager with dot indicators and a horizontal RecyclerView of
     * panels. One is created per fresh view tree in onViewCreated, and it also listens to the
     * pager's page changes to move the selected dot.
     */
    public class HeaderManager implements ViewPager.OnPageChangeListener {
        @InjectView(R.id.pager)
        ViewPager bannerContainer;
        @InjectView(R.id.indicator_container)
        ViewGroup indicatorContainer;
        @InjectView(R.id.panel_container)
        RecyclerView panelContainer;
        View[] indicators;

        HeaderManager(View view) {
            // Injection comes first because every field used below is null until the injector has
            // run.
            ButterKnife.inject(this, view);
            bannerContainer.setAdapter(bannerAdapter);
            bannerContainer.addOnPageChangeListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            panelContainer.setLayoutManager(layoutManager);
            panelContainer.addItemDecoration(panelDecoration);
            // The panel adapter reads the fragment's realtime field directly, so refreshPanels
            // only needs to notify it.
            panelContainer.setAdapter(new PanelAdapter());
        }

        public void refreshBanner() {
            bannerContainer.getAdapter().notifyDataSetChanged();
            // Indicators are rebuilt after notifying, so the dot count matches the adapter's new
            // page count.
            buildIndicators(bannerContainer.getAdapter().getCount());
        }

        public void refreshPanels() {
            // With no panels the strip is removed from layout (GONE); otherwise it is made visible
            // if needed and told to rebind every item.
            if (panelContainer.getAdapter().getItemCount() == 0) {
                panelContainer.setVisibility(View.GONE);
            } else {
                if (!panelContainer.isShown()) {
                    panelContainer.setVisibility(View.VISIBLE);
                }
                panelContainer.getAdapter().notifyDataSetChanged();
            }
        }

        /**
         * Old dots and the array are cleared first, so a count of 0 or 1, or a detached fragment,
         * leaves no dots and makes selectIndicator a no-op. For n pages it adds n dots with n-1
         * spacers of the same size between them, so 3 pages give dot, space, dot, space, dot.
         */
        void buildIndicators(int numIndicators) {
            indicatorContainer.removeAllViews();
            indicators = null;
            Activity activity = getActivity();
            if (activity == null || numIndicators <= 1)
                return;
            indicators = new View[numIndicators];
            // 6dp converted to pixels for the current display, for example 12 px at density 2, and
            // truncated to int for the layout params.
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, activity.getResources().getDisplayMetrics());
            for (int i = 0; i < numIndicators; i++) {
                View indicator = new View(getActivity());
                indicator.setBackgroundResource(R.drawable.pager_indicator);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size, (int) size);
                indicator.setLayoutParams(params);
                indicatorContainer.addView(indicator);
                indicators[i] = indicator;
                if (i != numIndicators - 1) {
                    Space spacer = new Space(getActivity());
                    LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams((int) size, (int) size);
                    spacer.setLayoutParams(spaceParams);
                    indicatorContainer.addView(spacer);
                }
            }
            // Rebuilding loses the previous selection, so the dot for the pager's current page is
            // marked again.
            selectIndicator(bannerContainer.getCurrentItem());
        }

        void selectIndicator(int index) {
            if (indicators == null)
                return;
            // Exactly the dot at index is selected and all others are cleared; an index outside
            // the array selects none.
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setSelected(i == index);
            }
        }

        /**
         * Wraps from the last page to the first: with 4 pages, index 3 goes to 0 and index 1 goes
         * to 2; with 0 or 1 pages nothing moves.
         */
        public void advanceBanner() {
            int idx = bannerContainer.getCurrentItem();
            int count = bannerContainer.getAdapter().getCount();
            if (count > 1) {
                bannerContainer.setCurrentItem(idx == count - 1 ? 0 : idx + 1, true);
            }
        }

        @OnClick({R.id.contest, R.id.basket_benefit, R.id.invest_basket, R.id.market_focus})
        public void onClick(View v){
            // Contest and basket benefit open WebActivity through openWebPage with a URL from
            // Constants; the other two start their activities directly.
            switch (v.getId()) {
                case R.id.contest:
                    openWebPage(Constants.URL_CONTEST);
                    break;
                case R.id.basket_benefit:
                    openWebPage(Constants.URL_BENEFIT);
                    break;
                case R.id.invest_basket:
                    startActivity(new Intent(getActivity(), InvestmentBasketActivity.class));
                    break;
                case R.id.market_focus:
                    startActivity(new Intent(getActivity(), HotTagsActivity.class));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the highlighted dot in step with swipes and with advanceBanner's animated
            // moves.
            selectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Like every field initialiser, this runs before the constructor body, so the listener exists
     * before requestData is called.
     */
    private View.OnLayoutChangeListener layoutChangeListener  = new Discover2LayoutChangeListener(this);

    /**
     * Sticky section headers. collectSections records each visible LinearListView section with its
     * top y and its header height. onScroll finds the section at the current scroll position and
     * shows a fresh copy of its header in mHeaderContainer, pushing that copy up as the next
     * section's top arrives.
     */
    public class ScrollListener implements TopSuspendScrollView.OnScrollListener {

        /**
         * sections and sectionBounds are parallel lists; in each pair, first is the section's top
         * y and second is its header height. currentIndex is -1 while no header is pinned.
         */
        List<LinearListView> sections = new ArrayList<>();
        List<Pair<Integer, Integer>> sectionBounds = new ArrayList<>();
        int currentIndex = -1;

        ScrollListener() {
        }

        /**
         * Expects the scroll view's first child to hold the sections directly; only children that
         * are LinearListViews and currently shown count, so hidden sections get no sticky header.
         * The stored y values are snapshots taken at call time.
         */
        public void collectSections(ViewGroup scrollView) {
            sectionBounds.clear();
            sections.clear();
            ViewGroup rootView = (ViewGroup) scrollView.getChildAt(0);
            for (int i = 0; i < rootView.getChildCount(); ++i) {
                View v = rootView.getChildAt(i);
                if (v instanceof LinearListView && v.isShown()) {
                    sections.add((LinearListView) v);
                    sectionBounds.add(Pair.create((int) v.getY(), ((LinearListView) v).getHeaderViews().getHeight()));
                }
            }
        }

        public View createSectionHeader(int index) {
            // A new header view is requested with no convertView and with mHeaderContainer as
            // parent, and it is given an opaque white background so the content scrolling under it
            // does not show through.
            AutoAdapterWithHeaderGeneric adapter = (AutoAdapterWithHeaderGeneric) sections.get(index).getAdapter();
            View headerView = adapter.getHeaderView(0, null, mHeaderContainer);
            headerView.setBackgroundColor(0xffffffff);
            return headerView;
        }

        /**
         * Returns the last section whose top is at or above scrollY, or -1 when scrollY is above
         * the first section: with tops 100, 400 and 900, scrollY 50 gives -1, 400 gives 1 and 1000
         * gives 2. This relies on the bounds rising in child order.
         */
        public int findSectionIndex(int scrollY) {
            int sectionIndex = 0;
            while (sectionIndex < sectionBounds.size() && scrollY >= sectionBounds.get(sectionIndex).first) {
                ++sectionIndex;
            }
            return sectionIndex - 1;
        }

        @Override
        public void onScroll(int scrollY) {
            int sectionIndex = findSectionIndex(scrollY);
            if (sectionIndex != -1) {
                // A section change swaps in that section's header. When going back to an earlier
                // section, the new header starts shifted up by its full height, and the next
                // scroll event in the same section recomputes its offset.
                if (sectionIndex != currentIndex) {
                    if (mHeaderContainer.getChildCount() > 0) {
                        mHeaderContainer.removeAllViews();
                    }
                    if (sectionIndex < currentIndex) {
                        mHeaderContainer.setTranslationY(-sectionBounds.get(sectionIndex).second);
                    } else {
                        mHeaderContainer.setTranslationY(0);
                    }
                    mHeaderContainer.addView(createSectionHeader(sectionIndex));
                    currentIndex = sectionIndex;
                } else {
                    // When this header's bottom (scrollY + height) passes the next section's top,
                    // the header moves up by the overlap: scrollY 850, height 60 and next top 900
                    // give 910 > 900 and a translation of 900 - 850 - 60 = -10.
                    if (sectionIndex < sectionBounds.size() - 1 && scrollY + sectionBounds.get(sectionIndex).second > sectionBounds.get(sectionIndex + 1).first) {
                        mHeaderContainer.setTranslationY(sectionBounds.get(sectionIndex + 1).first - scrollY - sectionBounds.get(sectionIndex).second);
                    } else if (mHeaderContainer.getTranslationY() != 0){
                        mHeaderContainer.setTranslationY(0);
                    }
                }
            } else {
                // Above the first section, any pinned header is removed and the index is reset, so
                // scrolling back down re-creates it.
                if (mHeaderContainer.getChildCount() > 0) {
                    mHeaderContainer.removeAllViews();
                    currentIndex = -1;
                }
            }
        }
    }

    /**
     * Adapts realtime.panels to the header strip and reads the fragment field on every call. The
     * view type is the panel's type: type 1 inflates the user layout and every other type inflates
     * the stock layout.
     */
    class PanelAdapter extends RecyclerView.Adapter {

        public class Vh extends RecyclerView.ViewHolder implements View.OnClickListener {
            @InjectView(R.id.title) TextView title;
            @InjectViews({R.id.content_1, R.id.content_2, R.id.content_3}) TextView[] contents;
            /**
             * Found with findViewById rather than injection, so it is null when a layout has no
             * avatar id; only type 1 panels use it.
             */
            SimpleDraweeView avatar;
            DiscoverRealtime.Panel panel;

            public Vh(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                itemView.setOnClickListener(this);
                avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            }

            public void updatePanel(DiscoverRealtime.Panel p) {
                // The panel is stored so that onClick can route on it; onClick relies on
                // updatePanel having run first.
                panel = p;
                title.setText(panel.title);
                // type 1: user, 2: stock, 3: basket
                switch (p.type) {
                    case 2: {
                        // A stock panel shows price data only once stocksById has its id;
                        // otherwise only the title changes and the three content views keep
                        // whatever they showed before.
                        Stock s = stocksById.get(p.stockId);
                        if (s == null)
                            break;
                        // Everything from the last '.' is dropped: name "ABC" with symbol "123.XY"
                        // shows "ABC 123", and a string with no dot is kept whole.
                        String name = p.stockName + " " + p.symbol;
                        int idx = name.lastIndexOf('.');
                        contents[0].setText(idx != -1 ? name.subSequence(0, idx) : name);
                        contents[1].setTextColor(ColorUtils.colorForStockPricePercent(s.changePercent));
                        contents[2].setTextColor(ColorUtils.colorForStockPricePercent(s.changePercent));
                        contents[1].setText(NumberUtils.formatStockPrice(s.realtimePrice));
                        contents[2].setText(NumberUtils.formatStockPricePercentage(s.changePercent));
                        break;
                    }
                    case 1: {
                        // A null avatar string clears the image instead of parsing a URI.
                        avatar.setImageURI(p.avatar == null ? null : Uri.parse(p.avatar));
                        contents[0].setText(p.userName);
                        contents[1].setText(getString(R.string.sum_profit));
                        contents[2].setTextColor(ColorUtils.colorForStockPricePercent(p.totalProfit));
                        contents[2].setText(NumberUtils.formatPercentage(p.totalProfit));
                        break;
                    }
                    case 3:  {
                        contents[0].setText(p.basketTitle);
                        contents[1].setText(R.string.basket_yield_month);
                        contents[2].setTextColor(ColorUtils.colorForStockPricePercent(p.oneMonthReturn));
                        contents[2].setText(NumberUtils.formatPercentage(p.oneMonthReturn));
                        break;
                    }
                }
            }

            @Override
            public void onClick(View view) {
                // Type 3 opens the basket detail with its contest value as the type extra, and
                // type 2 always opens the stock detail for market SH_SZ; any other type does
                // nothing.
                switch (panel.type) {
                    case 3:
                        startActivity(new Intent(getActivity(), BasketDetailActivity.class)
                                .putExtra("key.id", panel.basketId)
                                .putExtra("key.type", panel.contest));
                        break;
                    case 2:
                        StockDetailsActivity.startStockDetailActivity(getActivity(), false, Stock.MarketType.SH_SZ, panel.stockId, panel.stockName, panel.symbol);
                        break;
                    case 1:
                        Intent i = new Intent(getActivity(), PersonalHomepageActivity.class);
                        i.putExtra("key.user", new User(panel.userId));
                        i.putExtra("key.isDetail", false);
                        startActivity(i);
                        break;
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((Vh) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public Vh createHolder(ViewGroup parent, int viewType) {
            // Only viewType 1 gets the user layout; types 2, 3 and any other share the stock
            // layout.
            return viewType == 1
                    ? new Vh(inflater.inflate(R.layout.discover2_panel_item_user, parent, false))
                    : new Vh(inflater.inflate(R.layout.discover2_panel_item_stock, parent, false));
        }

        public void bindHolder(Vh holder, int i) {
            holder.updatePanel(realtime.panels[i]);
        }

        @Override
        public int getItemCount() {
            // Zero items while realtime or its panels are null; getItemViewType and bindHolder are
            // only asked about positions below this count.
            return realtime == null || realtime.panels == null ? 0 : realtime.panels.length;
        }

        @Override
        public int getItemViewType(int position) {
            return realtime.panels[position].type;
        }
    }

    /**
     * Supplies the row and header holders that the header-aware base adapter builds for the expert
     * list.
     */
    public class ExpertStockAdapter extends AutoAdapterWithHeaderGeneric<ExpertStockViewHolder, ExpertStockHeaderViewHolder> {
        public ExpertStockAdapter(List<?> data, int rowLayout, Object headerData, int headerRowLayout) {
            super(data, rowLayout, headerData, headerRowLayout);
        }

        @Override
        public ExpertStockViewHolder newInstance() {
            return new ExpertStockViewHolder();
        }

        @Override
        public ExpertStockHeaderViewHolder newHeaderInstance() {
            return new ExpertStockHeaderViewHolder();
        }
    }

    /**
     * The expert list header declares no views of its own, so nothing is injected for it.
     */
    public class ExpertStockHeaderViewHolder extends AbstractViewHolder {
    }

    public class ExpertStockViewHolder extends AbstractViewHolder {
        /**
         * Public reference to the outer fragment for the row click listener, which receives only
         * this holder.
         */
        public final DiscoverFragment2 fragment = DiscoverFragment2.this;
        @InjectView(R.id.position_container) View positionContainer;
        @InjectView(R.id.buy_stock_container) View buyStockContainer;
        @InjectView(R.id.stock_cost_container) View stockCostContainer;
        @InjectView(R.id.last_order_container) View lastOrderContainer;
        @InjectView(R.id.expert_photo) SimpleDraweeView expertPhoto;
        @InjectView(R.id.expert_name) TextView expertName;
        @InjectView(R.id.expert_tag) LinearListView expertTag;
        @InjectView(R.id.expert_profit_avg_month) TextView expertProfitAvgMonth;
        @InjectView(R.id.expert_profit_label) TextView expertProfitLabel;
        @InjectView(R.id.expert_winrate_transfer_positions) TextView expertWinRateTransferPositions;
        @InjectView(R.id.expert_stock_name) TextView expertStockName;
        @InjectView(R.id.expert_stock_cost) TextView expertStockCost;
        @InjectView(R.id.expert_stock_position) TextView expertStockPosition;
        @InjectView(R.id.divider) View divider;
        public Discover.Aces expert;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new ExpertStockClickListener(this));
        }

        /**
         * The data is cast to Discover.Aces and stored for the click listener; any exception while
         * filling the views is caught and ignored, so the row can end up only partly filled.
         */
        @Override
        public void updateView(Object data) {
            this.expert = (Discover.Aces)data;
            try {
                expertPhoto.setImageURI(this.expert.avator == null ? null : Uri.parse(this.expert.avator));
                if (this.expert.userName != null && !this.expert.userName.isEmpty()) {
                    expertName.setVisibility(View.VISIBLE);
                    expertName.setText(this.expert.userName);
                } else {
                    expertName.setVisibility(View.GONE);
                }
                // The tag list is rebuilt on each update from a single-element list holding the
                // expert's tag.
                expertTag.setAdapter(new EverydayNewsTagAdapter(Arrays.asList(new String[]{this.expert.tag}), R.layout.discover2_news_list_item_tag));
                // A missing valueType leaves the label empty instead of looking up a string
                // resource.
                expertProfitLabel.setText(this.expert.valueType == null ? "" : getString(this.expert.valueType.toStringResId()));
                expertProfitAvgMonth.setText(NumberUtils.formatStockPricePercentage(this.expert.returnValue));
                expertProfitAvgMonth.setTextColor(ColorUtils.colorForStockPricePercent(this.expert.returnValue));
                expertWinRateTransferPositions.setText(NumberUtils.formatStockPricePercentage(this.expert.winRate));
                expertWinRateTransferPositions.setTextColor(ColorUtils.colorForStockPricePercent(this.expert.winRate));
                // Without a last order the whole block is hidden. With one, its name and average
                // cost are shown, and the position row appears only when position is above 0.
                if (this.expert.lastOrderDetail == null) {
                    lastOrderContainer.setVisibility(View.GONE);
                } else {
                    lastOrderContainer.setVisibility(View.VISIBLE);
                    expertStockName.setText(this.expert.lastOrderDetail.stockName);
                    expertStockCost.setText(NumberUtils.formatStockPrice(this.expert.lastOrderDetail.averageCost));
                    if (this.expert.position <= 0) {
                        positionContainer.setVisibility(View.GONE);
                    } else {
                        positionContainer.setVisibility(View.VISIBLE);
                        expertStockPosition.setText(NumberUtils.formatPercentage(this.expert.position));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each hot group becomes one nested LinearListView with its own HotStockSubAdapter, whose
     * header shows the group title and whose rows are the group's stocks.
     */
    public class HotStockAdapter extends AutoAdapterWithHeaderGeneric<AbstractViewHolder, HotStockHeaderViewHolder> {

        public HotStockAdapter(List<?> data, int rowLayout, Object headerData, int headerRowLayout) {
            super(data, rowLayout, headerData, headerRowLayout);
        }

        @Override
        public HotStockHeaderViewHolder newHeaderInstance() {
            return new HotStockHeaderViewHolder();
        }

        @Override
        public AbstractViewHolder newInstance() {
            return new AbstractViewHolder();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DiscoverRealtime.Hot hot = (DiscoverRealtime.Hot) getItem(position);
            LinearListView view;
            // Only a newly created nested list gets the divider footer, so a reused view keeps the
            // one it already has instead of gaining another.
            if (convertView == null) {
                view = new LinearListView(parent.getContext());
                View divider = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover2_hot_stock_sub_divider, parent, false);
                view.addFooterView(divider);
            } else {
                view = (LinearListView) convertView;
            }
            // The sub-adapter is rebuilt on every getView call, and its rows read prices from
            // stocksById when they bind.
            HotStockSubAdapter adapter = new HotStockSubAdapter(Arrays.asList(hot.stocks), R.layout.discover2_hot_stock_list_item, hot.title, R.layout.discover2_hot_stock_sub_header);
            view.setAdapter(adapter);
            return view;
        }
    }

    public class HotStockHeaderViewHolder extends AbstractViewHolder {
        @InjectView(R.id.hot_stock_more) View hotStockMore;

        @Override
        public void setView(View view) {
            // The view must be injected before the listener is attached, because hotStockMore is
            // null until then.
            ButterKnife.inject(this, view);
            hotStockMore.setOnClickListener(new HotStockHeaderClickListener(this));
        }
    }

    public class HotStockSubAdapter extends AutoAdapterWithHeaderGeneric<HotStockViewHolder, HotStockSubHeaderViewHolder> {
        public HotStockSubAdapter(List<?> data, int rowLayout, Object headerData, int headerRowLayout) {
            super(data, rowLayout, headerData, headerRowLayout);
        }

        @Override
        public HotStockSubHeaderViewHolder newHeaderInstance() {
            return new HotStockSubHeaderViewHolder();
        }

        @Override
        public HotStockViewHolder newInstance() {
            return new HotStockViewHolder();
        }
    }

    public class HotStockSubHeaderViewHolder extends AbstractViewHolder {
        @InjectView(R.id.hot_stock_sub_title) TextView hotStockSubTitle;
        @InjectView(R.id.divider) View divider;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object data) {
            // The header data is the group title that HotStockAdapter passes as the sub-adapter's
            // header data.
            hotStockSubTitle.setText((String) data);
        }
    }

    public class HotStockViewHolder extends AbstractViewHolder {
        public final DiscoverFragment2 fragment = DiscoverFragment2.this;
        @InjectView(R.id.hot_stock_name)
        TextView hotStockName;
        @InjectView(R.id.hot_stock_change)
        TextView hotStockChange;
        @InjectView(R.id.hot_stock_change_percent)
        TextView hotStockChangePercent;

        public Stock stock;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new HotStockClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            stock = (Stock) data;
            // cnName is preferred, and name is the fallback when cnName is null.
            hotStockName.setText(stock.cnName == null ? stock.name : stock.cnName);
            // The price fields come from the stocksById entry, which may be a newer Stock than the
            // list item; without an entry they keep their previous text and colour.
            Stock income = stocksById.get(stock.id);
            if (income != null) {
                int color = ColorUtils.colorForStockPricePercent(income.changePercent);
                hotStockChange.setTextColor(color);
                hotStockChangePercent.setTextColor(color);
                hotStockChange.setText(NumberUtils.formatStockPrice(income.realtimePrice));
                hotStockChangePercent.setText(NumberUtils.formatStockPricePercentage(income.changePercent));
            }
        }
    }

    public class FancyBasketAdapter extends AutoAdapterWithHeaderGeneric<FancyBasketViewHolder, FancyBasketHeaderViewHolder> {
        public FancyBasketAdapter(List<?> data, int rowLayout, Object headerData, int headerRowLayout) {
            super(data, rowLayout, headerData, headerRowLayout);
        }

        @Override
        public FancyBasketViewHolder newInstance() {
            return new FancyBasketViewHolder();
        }

        @Override
        public FancyBasketHeaderViewHolder newHeaderInstance() {
            return new FancyBasketHeaderViewHolder();
        }
    }

    public class MarketTagAdapter extends AutoAdapterGeneric<MarketTagViewHolder> {
        public MarketTagAdapter(List<?> data, int rowLayout) {
            super(data, rowLayout);
        }

        @Override
        public MarketTagViewHolder newInstance() {
            return new MarketTagViewHolder();
        }

        /**
         * The layout is chosen when a view is created: position 0, the market, gets the market
         * layout and later positions get the tag layout; a supplied convertView is reused as it
         * is.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                if (position == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_item_market, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_item_tag, parent, false);
                }
                MarketTagViewHolder holder = newInstance();
                holder.setView(view);
                // The holder is stored as the view's tag, so a reused convertView skips inflation
                // and injection and is only rebound.
                view.setTag(holder);
            }
            AbstractViewHolder holder = (AbstractViewHolder) view.getTag();
            holder.updateView(getItem(position));
            return view;
        }
    }

    public class MarketTagViewHolder extends AbstractViewHolder {
        @InjectView(R.id.tv_market) @Optional TextView market;
        @InjectView(R.id.tv_tag) @Optional TextView tag;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            // setMargins takes raw pixels (0, 5, 10, 5), and the cast requires the parent to have
            // produced LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 5, 10, 5);
            view.setLayoutParams(params);
        }

        @Override
        public void updateView(Object data) {
            // Whichever of the two optional TextViews this layout provided receives the text.
            if (market != null) {
                market.setText((String) data);
            } else {
                tag.setText((String) data);
            }
        }
    }

    public class FancyBasketViewHolder extends AbstractViewHolder {
        public final DiscoverFragment2 fragment = DiscoverFragment2.this;
        @InjectView(R.id.rank_frame) RankFrame rankFrame;
        @InjectView(R.id.basket_profit_percent) TextView profitPercent;
        @InjectView(R.id.basket_profit_type) TextView profitType;
        @InjectView(R.id.basket_name) TextView name;
        @InjectView(R.id.basket_recommend_reason) TextView recommendReason;
        @InjectView(R.id.basket_running_time) TextView runningTime;
        @InjectView(R.id.basket_market_tags) LinearListView marketTags;
        @InjectView(R.id.divider) View divider;
        public Discover.FeaturedBasket featuredBasket;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            // A horizontal orientation lays the market and tag chips out in a single row.
            marketTags.setOrientation(LinearLayout.HORIZONTAL);
            view.setOnClickListener(new FancyBasketClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            this.featuredBasket = (Discover.FeaturedBasket) data;
            try {
                // The frame background follows the app's up/down colour scheme, with one drawable
                // for green-up-red-down and another for every other setting.
                rankFrame.setBackgroundResource(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.drawable.bg_rank_frame_gr : R.drawable.bg_rank_frame_rg);
                // oneDayReturn of 50 or more gives High, 0 up to below 50 gives MidHigh, above -50
                // up to below 0 gives MidLow, and -50 or less gives Low; for example 12.3 is
                // MidHigh and -50 is Low.
                if (this.featuredBasket.oneDayReturn >= 50) {
                    rankFrame.setRank(RankFrame.RankType.High);
                } else if (this.featuredBasket.oneDayReturn >= 0) {
                    rankFrame.setRank(RankFrame.RankType.MidHigh);
                } else if (this.featuredBasket.oneDayReturn > -50) {
                    rankFrame.setRank(RankFrame.RankType.MidLow);
                } else {
                    rankFrame.setRank(RankFrame.RankType.Low);
                }
                profitPercent.setText(NumberUtils.formatStockPricePercentage(this.featuredBasket.oneDayReturn));
                profitPercent.setTextColor(ColorUtils.colorForStockPricePercent(this.featuredBasket.oneDayReturn));
                profitType.setText(this.featuredBasket.valueType == null ? "" : getString(this.featuredBasket.valueType.toBasketProfitResId()));
                profitType.setTextColor(ColorUtils.colorForStockPricePercent(this.featuredBasket.oneDayReturn));
                name.setText(this.featuredBasket.title);
                // The reason is wrapped in curly double quotes, so a reason of abc displays as
                // “abc”.
                recommendReason.setText(String.format("\u201c%s\u201d", this.featuredBasket.reason));
                // The market always comes first, followed by at most the first two basket tags:
                // five tags show the market plus two, and null tags show only the market.
                List<String> tags = new ArrayList<>();
                tags.add(this.featuredBasket.market);
                for (int i = 0; i < Math.min(2, this.featuredBasket.tags == null ? 0 : this.featuredBasket.tags.length); ++i) {
                    tags.add(this.featuredBasket.tags[i].name);
                }
                // rowLayout is 0 because MarketTagAdapter.getView inflates its own layout for each
                // position.
                marketTags.setAdapter(new MarketTagAdapter(tags, 0));
            } catch (Exception e){

            }
        }
    }

    public class FancyBasketHeaderViewHolder extends AbstractViewHolder {
        public final DiscoverFragment2 fragment = DiscoverFragment2.this;
        @InjectView(R.id.fancy_basket_more) View fancyBasketMore;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            // The listener is attached after injection, and the holder's fragment field gives it
            // access to the outer fragment.
            fancyBasketMore.setOnClickListener(new FancyBasketHeaderClickListener(this));
        }
    }

    public class EverydayNewsAdapter extends AutoAdapterWithHeaderGeneric<EverydayNewsViewHolder, EverydayNewsHeaderViewHolder> {

        public EverydayNewsAdapter(List<?> data, int rowLayout, Object headerData, int headerRowLayout) {
            super(data, rowLayout, headerData, headerRowLayout);
        }

        @Override
        public EverydayNewsHeaderViewHolder newHeaderInstance() {
            return new EverydayNewsHeaderViewHolder();
        }

        @Override
        public EverydayNewsViewHolder newInstance() {
            return new EverydayNewsViewHolder();
        }
    }

    public class EverydayNewsHeaderViewHolder extends AbstractViewHolder {
        @InjectView(R.id.everyday_news_more) View everydayNewsMore;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            everydayNewsMore.setOnClickListener(new EverydayNewsHeaderClickListener(this));
        }
    }

    public class EverydayNewsViewHolder extends AbstractViewHolder {
        public final DiscoverFragment2 fragment = DiscoverFragment2.this;
        @InjectView(R.id.news_title) public TextView newsTitle;
        @InjectView(R.id.news_time) TextView newsTime;
        @InjectView(R.id.news_tags) LinearListView newsTags;
        @InjectView(R.id.divider) View divider;
        public Discover.News news;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new EverydayNewsClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            this.news = (Discover.News) data;
            // A news id stored as true in readNewsPrefs colours the title color_6, and any other
            // id colours it color_3.
            newsTitle.setTextColor(getResources().getColor(readNewsPrefs.getBoolean(this.news.id,false)? R.color.color_6 : R.color.color_3));
            newsTitle.setText(this.news.title);
            newsTime.setText(DateUtils.formatNewsTime(this.news.modifiedAt));
            // The news tags become one tag row each through a fresh EverydayNewsTagAdapter on
            // every update.
            newsTags.setAdapter(new EverydayNewsTagAdapter(Arrays.asList(this.news.tag), R.layout.discover2_news_list_item_tag));
        }
    }

    public class EverydayNewsTagAdapter extends AutoAdapterGeneric<EverydayNewsTagViewHolder> {
        public EverydayNewsTagAdapter(List<?> data, int rowLayout) {
            super(data, rowLayout);
        }

        @Override
        public EverydayNewsTagViewHolder newInstance() {
            return new EverydayNewsTagViewHolder();
        }
    }

    public class EverydayNewsTagViewHolder extends AbstractViewHolder {
        @InjectView(R.id.tv_tag) TextView tag;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The margins are raw pixels (10, 2, 0, 1) and need LinearLayout params from the
            // parent, as in MarketTagViewHolder.
            params.setMargins(10, 2, 0, 1);
            view.setLayoutParams(params);
        }

        @Override
        public void updateView(Object data) {
            tag.setText((String)data);
        }
    }
}
