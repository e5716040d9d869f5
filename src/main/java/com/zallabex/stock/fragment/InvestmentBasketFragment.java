/*
 * Shows a pull-to-refresh list of baskets under three tabs, with a pinned section header that
 * switches between them. Each tab has its own basket array, first filled from JSON cache files in
 * the constructor and then from network requests whose listener objects receive this fragment. The
 * static accessors expose the private state to such code. Selecting a tab sets currentTab, points
 * displayedBaskets at that tab's array, notifies the adapter and requests the tab's data unless a
 * request for it is already in flight. A separately fetched envelope supplies the hot tag and
 * gates the hot-tag request.
 */
package com.zallabex.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.HotTagsActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.domain.BasketListItemHolder;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.DiscoverBasketsEnvelop;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.hb.views.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import unnamed.BasketsErrorListener;
import unnamed.BasketsResponseListener;
import unnamed.InvestmentBasketErrorListener;
import unnamed.InvestmentBasketReceiver;
import unnamed.InvestmentBasketResponseListener;

/**
 * The fragment is its own list click, scroll and pull-to-refresh handler; setupViews registers it
 * with the list and the frame.
 */
public class InvestmentBasketFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, PtrHandler {
    /**
     * Guards fetchEnvelop against overlapping envelope requests; it is set there and cleared only
     * through setLoading.
     */
    private boolean loading = false;
    /**
     * There is one in-flight flag per tab. needsFetch skips a request while the current tab's flag
     * is set, and the static setters are the way to clear them.
     */
    private boolean yesterdayRequesting = false, recentRequesting = false, hotTagRequesting = false;

    private LayoutInflater inflater;

    /**
     * Carries the hot tags: hotTags[0] is both the label in the section header and the tag queried
     * for the HotTags tab. It is null until loaded from cache or network.
     */
    private DiscoverBasketsEnvelop envelop;

    /**
     * A null array means nothing has loaded for that tab yet, which the adapter shows as the
     * section header alone.
     */
    private Basket[] yesterdayBaskets, recentBaskets, hotTagBaskets;
    private Basket[] displayedBaskets; // currently displayed

    /**
     * Set only by switchDisplayedBaskets, so it lags currentTab while no view exists. getView
     * picks the row ordering from it, which keeps the ordering consistent with displayedBaskets.
     */
    private BasketTab displayedTab = BasketTab.YesterdayYield; // currently displayed
    private BasketTab currentTab = BasketTab.YesterdayYield; // selected by user

    private BasketListAdapter adapter = new BasketListAdapter();

    @InjectView(R.id.list)
    PinnedSectionListView mListView;

    @InjectView(R.id.ptr)
    public PtrFrameLayout ptr;

    /**
     * Captured in onPause and reapplied in onResume, because the list inside rootView is kept when
     * the view is recreated.
     */
    Parcelable savedListState;

    /**
     * Inflated once and returned again on later onCreateView calls, so injection and setupViews
     * run only the first time.
     */
    private View rootView;
    /**
     * Once true it stays true; stopRepeatTask and switchDisplayedBaskets do nothing before the
     * first onCreateView.
     */
    private boolean viewCreated;

    private BroadcastReceiver colorSettingReceiver = new InvestmentBasketReceiver(this);

    /**
     * Held by the fragment so it survives across SectionHeaderHolder instances; it is the start
     * position of the next indicator animation.
     */
    private int lastTabIndex = 0; // for moving indicator

    /**
     * Loading starts at construction, before any activity is attached. Cached JSON is read through
     * the application context, then the envelope request and the current tab's request go out.
     * viewCreated is still false, so nothing is displayed yet.
     */
    public InvestmentBasketFragment() {
        super();
        startRepeatTask();
        fetchEnvelop(true);
        fetchBaskets(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy.
        getActivity().registerReceiver(colorSettingReceiver, new IntentFilter("com.zallabex.stock.broadcast.colorsettingchanged"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter and the section header holder inflate rows and the indicator with this
        // field, so it must be set before the list asks for views.
        this.inflater = inflater;

        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_investment_basket, container, false);
            // Injection has to come before setupViews, which uses ptr and mListView.
            ButterKnife.inject(this, rootView);
            setupViews(rootView, inflater);

        }
        viewCreated = true;

        // Applies data that was loaded before the view existed. When an envelope is present, it
        // resolves the HotTags tab and notifies the adapter.
        stopRepeatTask();
        switchDisplayedBaskets();
        // currentTab equals the tab passed, so selectTab returns at once here and issues no
        // request.
        selectTab(currentTab, false);

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        savedListState = mListView.onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null before the first pause, so the first resume keeps the list's default position.
        if (savedListState != null) {
            mListView.onRestoreInstanceState(savedListState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(colorSettingReceiver);
    }

    private void setupViews(View root, LayoutInflater inflater) {
        // The fragment decides when a pull may start and what a refresh loads; the header view
        // inside ptr is registered to follow the pull.
        ptr.setPtrHandler(this);
        ptr.addPtrUIHandler((PullToRefreshHeader) ptr.findViewById(R.id.header));
        ptr.disableWhenHorizontalMove(true);

        // Header
        View header = inflater.inflate(R.layout.discover_header, null, false);
        // The holder is not kept: its constructor attaches the click handlers to the two header
        // items, and those handlers stay on the header view.
        HeaderHolder headerHolder = new HeaderHolder(header);
        mListView.setShadowVisible(false);
        // Two list headers come before the adapter's rows, so list positions run two ahead of
        // adapter positions; the section header sits at list position 2.
        mListView.addHeaderView(inflater.inflate(R.layout.util_scrollview_section_separator_bottom, mListView, false));
        mListView.addHeaderView(header, null, false);

        // Footer
        View footer = inflater.inflate(R.layout.discover_basket_footer, null, false);
        mListView.addFooterView(footer, null, false);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Fills each field that is still null from its cache file, so cached data can show before
     * requests return. The hot-tag cache is read only once an envelope exists.
     */
    private void startRepeatTask() {
        if (envelop == null) {
            envelop = FileUtils.readFromJsonFile("discover.cache", DiscoverBasketsEnvelop.class, AppContext.INSTANCE.getApplication());
        }
        if (yesterdayBaskets == null) {
            yesterdayBaskets = FileUtils.readFromJsonFile("discover_y.cache", Basket[].class, AppContext.INSTANCE.getApplication());
        }
        if (recentBaskets == null) {
            recentBaskets = FileUtils.readFromJsonFile("discover_r.cache", Basket[].class, AppContext.INSTANCE.getApplication());
        }
        if (envelop != null && hotTagBaskets == null) {
            hotTagBaskets = FileUtils.readFromJsonFile("discover_h.cache", Basket[].class, AppContext.INSTANCE.getApplication());
        }
    }

    private void fetchEnvelop(boolean refresh) {
        // Skips while a request is pending, and also when an envelope already exists unless
        // refresh is set; both callers pass true.
        if (loading || (envelop != null && !refresh)) {
            return;
        }
        loading = true;

        HttpManager.getInstance().discoverBaskets(
                new BasketsResponseListener(this),
                new BasketsErrorListener(this));
    }

    /**
     * Requests the current tab's baskets using that tab's ordering. refresh goes to needsFetch,
     * which checks only the tab's in-flight flag.
     */
    private void fetchBaskets(boolean refresh) {
        if (!needsFetch(refresh)) { return; }

        // The tab is captured so the listeners know which array a response belongs to, even if the
        // user switches tabs before it returns.
        BasketTab tab = currentTab;
        String ht = null;
        ApiParams.OrderBy order = ApiParams.OrderBy.TotalReturn;
        switch (currentTab) {
            case YesterdayYield:
                yesterdayRequesting = true;
                order = ApiParams.OrderBy.OneDayReturn;
                break;
            case RecentChanged:
                recentRequesting = true;
                order = ApiParams.OrderBy.LastAdjustment;
                break;
            case HotTags:
                // Without an envelope there is no hot tag id. Returning before the flag is set
                // leaves hotTagRequesting false, so a later call can try again.
                if (envelop == null) { return; }
                hotTagRequesting = true;
                ht = envelop.hotTags[0].id;
                order = ApiParams.OrderBy.TotalReturn;
                break;
        }

        // The literal arguments 1 and 20 and the null arguments are the same for every tab; only
        // ht and order differ.
        HttpManager.getInstance().searchBasket(
                1 , 20, null, ht, null, ApiParams.MarketType.All, order,
                new InvestmentBasketResponseListener(this, tab, ht),
                new InvestmentBasketErrorListener(this, tab));
    }

    /**
     * Answers false only while the current tab's request is in flight. For example, going to
     * RecentChanged, back to YesterdayYield, and to RecentChanged again before the first response
     * sends a single recent request.
     */
    private boolean needsFetch(boolean refresh) {
        boolean fetch = true;
        switch (currentTab) {
            case YesterdayYield:
                if (yesterdayRequesting) fetch = false;
                break;
            case RecentChanged:
                if (recentRequesting) fetch = false;
                break;
            case HotTags:
                if (hotTagRequesting) fetch = false;
                break;
        }
        return fetch;
    }

    /**
     * Reconciles the view with the envelope; it is called from onCreateView and refreshList. On
     * the HotTags tab with no hot tags it falls back to YesterdayYield; with tags it requests the
     * hot-tag baskets, which onRefreshBegin leaves out.
     */
    private void stopRepeatTask() {
        if (!viewCreated || envelop == null) { return; }
        //Check if data is empty
        if (currentTab == BasketTab.HotTags) {
            if (envelop.hotTags == null || envelop.hotTags.length <= 0) {
                selectTab(BasketTab.YesterdayYield, true);
            } else {
                fetchBaskets(true);
            }
        }

        // Rebinding the section header here also updates the hot-tag label and the indicator.
        adapter.notifyDataSetChanged();
    }

    /**
     * Points displayedBaskets at the current tab's array and redraws the list; refreshAdapter
     * exposes this step to code outside the class.
     */
    private void switchDisplayedBaskets() {
        if (!viewCreated) return;

        switch (currentTab) {
            case YesterdayYield:
                displayedBaskets = yesterdayBaskets;
                break;
            case RecentChanged:
                displayedBaskets = recentBaskets;
                break;
            case HotTags:
                displayedBaskets = hotTagBaskets;
                break;
        }

        // Recorded together with the array so getView orders rows for the data actually shown.
        displayedTab = currentTab;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early when the fragment is detached; the basket id and type travel under key.id and
     * key.type.
     */
    private void openBasketDetail(String id, int type) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Intent intent = new Intent(activity, BasketDetailActivity.class);
        intent.putExtra("key.id", id);
        intent.putExtra("key.type", type);
        startActivity(intent);
    }

    /*
    Event Handlers
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * These static accessors let code outside the class read and assign the private fields; each
     * setter returns the value it stored.
     */
    public static BasketListAdapter getAdapter(InvestmentBasketFragment i) {
        return i.adapter;
    }

    public static DiscoverBasketsEnvelop setEnvelop(InvestmentBasketFragment i, DiscoverBasketsEnvelop discoverBasketsEnvelop) {
        return i.envelop = discoverBasketsEnvelop;
    }

    public static boolean setLoading(InvestmentBasketFragment instance, boolean b) {
        return instance.loading = b;
    }

    public static Basket[] setYesterdayBaskets(InvestmentBasketFragment instance, Basket[] baskets) {
        return instance.yesterdayBaskets = baskets;
    }

    /**
     * Runs the envelope reconciliation in stopRepeatTask.
     */
    public static void refreshList(InvestmentBasketFragment instance) {
        instance.stopRepeatTask();
    }
    public static boolean setYesterdayRequesting(InvestmentBasketFragment instance, boolean yesterdayRequesting) {
        return instance.yesterdayRequesting = yesterdayRequesting;
    }

    public static Basket[] setRecentBaskets(InvestmentBasketFragment instance, Basket[] baskets) {
        return instance.recentBaskets = baskets;
    }

    public static DiscoverBasketsEnvelop getEnvelop(InvestmentBasketFragment i) {
        return i.envelop;
    }

    public static boolean setRecentRequesting(InvestmentBasketFragment instance, boolean recentRequesting) {
        return instance.recentRequesting = recentRequesting;
    }

    public static Basket[] setHotTagBaskets(InvestmentBasketFragment instance, Basket[] baskets) {
        return instance.hotTagBaskets = baskets;
    }

    public static BasketTab getCurrentTab(InvestmentBasketFragment instance) {
        return instance.currentTab;
    }

    public static boolean setHotTagRequesting(InvestmentBasketFragment instance, boolean hotTagRequesting) {
        return instance.hotTagRequesting = hotTagRequesting;
    }

    public static void refreshAdapter(InvestmentBasketFragment instance) {
        instance.switchDisplayedBaskets();
    }

    public class HeaderHolder {
        HeaderHolder(View v) {
            ButterKnife.inject(this, v);
        }

        /**
         * Both items open BasketListActivity with a title; item_2 also passes the create_date
         * filter.
         */
        @OnClick({R.id.item_1, R.id.item_2})
        public void onClickItem(View v) {
            switch (v.getId()) {
                case R.id.item_1:
                    Intent intent = new Intent(getActivity(), BasketListActivity.class);
                    intent.putExtra("key.title", getString(R.string.discover_most_gain));
                    startActivity(intent);
                    break;
                case R.id.item_2:
                    intent = new Intent(getActivity(), BasketListActivity.class);
                    intent.putExtra("key.title", getString(R.string.discover_new));
                    intent.putExtra("key.filter", "create_date");
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * One holder is made for each inflated header view, while the tab state and lastTabIndex stay
     * in the fragment.
     */
    public class SectionHeaderHolder {

        View indicatorView;

        @InjectView(R.id.btn_hot_tag)
        TextView tvHotTag;

        /**
         * moveIndicator selects buttons[i] with i from tabIndex, so the first three entries follow
         * BasketTab order; btn_more at index 3 is never selected.
         */
        @InjectViews({ R.id.btn_yesterday_yield, R.id.btn_recent_updated, R.id.btn_hot_tag, R.id.btn_more })
        View[] buttons;

        SectionHeaderHolder(View v) {
            ButterKnife.inject(this, v);

            // Uses the fragment's inflater field, so onCreateView must already have run.
            indicatorView = inflater.inflate(R.layout.discover_section_indicator, (ViewGroup) v, false);
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            // One quarter of the screen width, matching the quarter steps in moveIndicator. The
            // division is on ints, so a width of 1081 px gives 270.
            float buttonWidth = size.x / 4;
            // The indicator is as wide as one tab and 2 dp tall, converted to pixels for this
            // display, and sits at the bottom of the header frame.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    (int) buttonWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics()));
            flp.gravity = Gravity.BOTTOM;
            ((FrameLayout) v).addView(indicatorView);
            indicatorView.setLayoutParams(flp);

            // Sets the initial button selection, indicator position and label.
            bindHeader();
        }

        /**
         * Runs at construction and each time the adapter rebinds the header, which is how tab
         * changes reach the indicator and the label. The label is left as it is while no envelope
         * is loaded.
         */
        void bindHeader() {
            moveIndicator(currentTab, true);

            if (envelop != null) {
                if (envelop.hotTags != null && envelop.hotTags.length > 0) {
                    // The first hot tag's name is shown in curly quotes. With no tags the button
                    // is disabled, so the HotTags tab can't be picked from it.
                    tvHotTag.setText("“" + envelop.hotTags[0].getName() +"”");
                    tvHotTag.setEnabled(true);
                } else {
                    tvHotTag.setText(null);
                    tvHotTag.setEnabled(false);
                }
            }
        }

        /**
         * Maps a tab to its button position; YesterdayYield falls through to the default 0.
         */
        int tabIndex(BasketTab tab) {
            int newTabIndex = 0; // 0: Yesterday, 1: Recent Changed, 2: Hot Tags
            switch (tab) {
                case RecentChanged:
                    newTabIndex = 1;
                    break;
                case HotTags:
                    newTabIndex = 2;
                    break;
            }
            return newTabIndex;
        }

        void moveIndicator(BasketTab tab, boolean animate) {
            int newTabIndex = tabIndex(tab);

            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setSelected(i == newTabIndex);
            }

            // Offsets are fractions of the parent width: moving from RecentChanged to HotTags runs
            // from 1/4 to 2/4, one indicator width to the right. When the tab is unchanged, start
            // and end are equal and nothing visibly moves.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, lastTabIndex / 4f,
                    Animation.RELATIVE_TO_PARENT, newTabIndex / 4f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);  // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
            // A non-animated move still runs for 1 ms, so fillAfter leaves the indicator at its
            // end position.
            animation.setDuration(animate ? 200 : 1);  // animation time
            animation.setFillAfter(true);  // set the frame to the last one when animation finished
            indicatorView.startAnimation(animation);

            // Stored so the next animation starts where this one ends.
            lastTabIndex = newTabIndex;
        }

        /**
         * The three tab buttons go through selectTab. btn_more opens HotTagsActivity and returns
         * early when the fragment is detached.
         */
        @OnClick({ R.id.btn_yesterday_yield, R.id.btn_recent_updated, R.id.btn_hot_tag, R.id.btn_more })
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yesterday_yield:
                    selectTab(BasketTab.YesterdayYield, true);
                    break;
                case R.id.btn_recent_updated:
                    selectTab(BasketTab.RecentChanged, true);
                    break;
                case R.id.btn_hot_tag:
                    selectTab(BasketTab.HotTags, true);
                    break;
                case R.id.btn_more:
                    FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    startActivity(new Intent(activity, HotTagsActivity.class));
                    break;

            }
        }
    }

    public enum BasketTab {
        YesterdayYield,
        RecentChanged,
        HotTags
    }

    /**
     * Adapter row 0 is always the section header, which PinnedSectionListView pins; rows from 1 on
     * are displayedBaskets.
     */
    public class BasketListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        final int viewTypeItem = 0;
        final int viewTypeHeader = 1;

        private BasketListAdapter() {
        }

        @Override
        public int getCount() {
            // Three baskets give 4 rows, and a null array gives 1, the header alone.
            int count = displayedBaskets != null ? displayedBaskets.length : 0;
            return count + 1; // the section header
        }

        @Override
        public Object getItem(int position) {
            // Position 0 gives -1 and returns null; position 1 gives displayedBaskets[0].
            int i = position - 1; // minus the section header
            return displayedBaskets != null && i >= 0 && i < displayedBaskets.length ? displayedBaskets[i] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int i = position;
            return i == 0 ? viewTypeHeader : viewTypeItem;
        }

        /**
         * The header row is disabled, so it doesn't trigger onItemClick.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) != viewTypeHeader;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == viewTypeHeader;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Basket basket;

        // With two view types the list hands back only a view of the same type, so the holder
        // stored in the tag matches the row type.
        if (convertView == null) {
            switch (type) {
                case viewTypeItem:
                    convertView = inflater.inflate(R.layout.discover_basket_item, parent, false);
                    BasketListItemHolder holder = new BasketListItemHolder(convertView, getActivity());
                    convertView.setTag(holder);
                    break;
                case viewTypeHeader:
                    convertView = inflater.inflate(R.layout.discover_basket_header, mListView, false);
                    SectionHeaderHolder sectionHeaderHolder = new SectionHeaderHolder(convertView);
                    convertView.setTag(sectionHeaderHolder);
                    break;
            }
        }

        switch (type) {
            case viewTypeItem:
                basket = (Basket) getItem(position);
                BasketListItemHolder holder = (BasketListItemHolder) convertView.getTag();
                ApiParams.OrderBy order = ApiParams.OrderBy.TotalReturn;
                // HotTags keeps TotalReturn, the same ordering its request used.
                switch (displayedTab) {
                    case YesterdayYield:
                        order = ApiParams.OrderBy.OneDayReturn;
                        break;
                    case RecentChanged:
                        order = ApiParams.OrderBy.LastAdjustment;
                        break;
                }
                holder.updateWithBasket(basket, order);
                // The divider is hidden on the last row: with 3 baskets getCount() is 4, so
                // position 3 hides it.
                holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                break;
            case viewTypeHeader:
                ((SectionHeaderHolder) convertView.getTag()).bindHeader();
                break;
        }

        return convertView;
        }
    }

    /**
     * Ignores a repeat selection. Otherwise it shows whatever is already stored for the tab, then
     * requests the tab's data. The indicator moves when the notified adapter rebinds the header.
     */
    private void selectTab(BasketTab tab, boolean animate) {
        if (currentTab == tab) return;
        currentTab = tab;
        switchDisplayedBaskets();
        fetchBaskets(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter maps the position past the two header views. For example, list
        // position 3 becomes adapter position 1, which is displayedBaskets[0]; header and footer
        // positions give null.
        Basket basket = (Basket) parent.getAdapter().getItem(position);
        if (basket != null) {
            openBasketDetail(basket.id, basket.contest);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mListView.getChildAt(0) != null) {
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the list content can't scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Hot-tag baskets are left to stopRepeatTask, because their request needs the envelope's
        // tag id.
        fetchEnvelop(true);
        if (currentTab != BasketTab.HotTags) {
            fetchBaskets(true);
        }
    }

    @Override
    protected String getScreenName() {
        return "投资分布";
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }
}
