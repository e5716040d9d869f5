/*
 * Shows a paged, pull-to-refresh list of baskets fetched from the server, with two drop-down
 * panels that pick the market type and the return period used for ordering. Intent extras can
 * preset the title, ordering, tag, keyword and search filter. A preset ordering locks the screen
 * into a permanently shown market panel and disables the yield panel. loadBaskets sends each
 * search request with the current page, filters and listeners. The listener classes then read and
 * change this activity's state through the public static accessors. The showFilter and hideFilter
 * methods slide the chosen panel and a dimming mask in and out, and share the filterAnimating
 * flag.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.PullToRefreshHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import unnamed.BasketListAdapter;
import unnamed.BasketListClickListener;
import unnamed.BasketListCloseHandler;
import unnamed.BasketListErrorListener;
import unnamed.BasketListRefreshResponseListener;
import unnamed.BasketListRemoveViewHandler;
import unnamed.FilterShowAnimationListener;

/**
 * Serves as click listener for the two filter buttons, item click listener for the list, and
 * handler for the pull-to-refresh frame.
 */
public class BasketListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PtrHandler {
	public static final String INTENT_KEY_TITLE = "key.title";
	public static final String INTENT_KEY_FILTER = "key.filter";
	public static final String INTENT_YIELD_DAY = "day";
	public static final String INTENT_YIELD_MONTH = "month";
	public static final String INTENT_CREATE_DATE = "create_date";
	public static final String INTENT_KEY_TAG_ID = "key.tag";
	public static final String INTENT_KEY_KEYWORD = "key.keyword";
	public static final String INTENT_KEY_SEARCH_FILTER = "key.searchfilter";

	/**
	 * No method in this class changes the list directly. It is only exposed through getBaskets.
	 */
	private ArrayList<Basket> baskets = new ArrayList<Basket>();
	/**
	 * Holds the last page requested. It is 0 before the first request and after a reset, and
	 * loadBaskets pre-increments it, so the first request asks for page 1.
	 */
	private int page = 0;
	private ApiParams.MarketType marketType = ApiParams.MarketType.China;
	private ApiParams.OrderBy orderBy = ApiParams.OrderBy.OneMonthReturn;
	/**
	 * Cleared on every reset. Otherwise it is set only through setNoMore, and once true it blocks
	 * every load that is not a reset.
	 */
	private boolean noMore;
	private String tagId;
	private String keyword;
	private String searchFilter;

	private RelativeLayout contentLayout;
	private FrameLayout filterContainer;
	private View filterHeader;
	private View footerView;
	private View headerView;
	private TextView emptyView;
	private ListView listView;
	private PtrFrameLayout refreshLayout;

	private View maskView;

	private Button marketFilterButton;
	private Button yieldFilterButton;
	private View marketFilterView;
	private View yieldFilterView;
	/**
	 * Holds whichever panel is shown or sliding, so hideFilter knows which view to animate out.
	 */
	private View currentFilterView;

	private View marketFilterContainer;
	private View yieldFilterContainer;

	private MarketFilterHolder marketFilterHolder;
	private YieldFilterHolder yieldFilterHolder;
	/**
	 * Set to true when a panel animation starts. This class never sets it back to false, so the
	 * panels stay frozen until setFilterAnimating clears it.
	 */
	private boolean filterAnimating;
	/**
	 * True whenever the intent carried any filter extra, even an unrecognised one. It switches the
	 * screen to the fixed market-panel layout.
	 */
	private boolean filterFromIntent;
	/**
	 * Guards against overlapping requests. loadBaskets sets it but does not clear it; that happens
	 * only through setLoading.
	 */
	private boolean loading;

	private BaseAdapter adapter = new BasketListAdapter(this);

	// Static accessors used by the listener and adapter classes outside this package
	public static View setCurrentFilterView(BasketListActivity activity, View view) {
		activity.currentFilterView = view;
		return view;
	}

	public static ArrayList getBaskets(BasketListActivity activity) {
		return activity.baskets;
	}

	public static void callApplyFilter(BasketListActivity activity, ApiParams.MarketType market, ApiParams.OrderBy order) {
		activity.applyFilter(market, order);
	}

	public static void callLoadBaskets(BasketListActivity activity, boolean reset, boolean showLoadingWindow) {
		activity.loadBaskets(reset, showLoadingWindow);
	}

	public static boolean setNoMore(BasketListActivity activity, boolean value) {
		activity.noMore = value;
		return value;
	}

	public static View setMaskView(BasketListActivity activity, View view) {
		activity.maskView = view;
		return view;
	}

	public static ListView getListView(BasketListActivity activity) {
		return activity.listView;
	}

	public static boolean setLoading(BasketListActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	public static View getHeaderView(BasketListActivity activity) {
		return activity.headerView;
	}

	public static boolean setFilterAnimating(BasketListActivity activity, boolean value) {
		activity.filterAnimating = value;
		return value;
	}

	public static View getFooterView(BasketListActivity activity) {
		return activity.footerView;
	}

	public static BaseAdapter getBasketAdapter(BasketListActivity activity) {
		return activity.adapter;
	}

	public static TextView getEmptyView(BasketListActivity activity) {
		return activity.emptyView;
	}

	public static PtrFrameLayout getRefreshLayout(BasketListActivity activity) {
		return activity.refreshLayout;
	}

	public static boolean isNoMore(BasketListActivity activity) {
		return activity.noMore;
	}

	public static ApiParams.OrderBy getOrderBy(BasketListActivity activity) {
		return activity.orderBy;
	}

	public static String getTagId(BasketListActivity activity) {
		return activity.tagId;
	}

	public static ApiParams.MarketType getMarketType(BasketListActivity activity) {
		return activity.marketType;
	}

	public static View getMarketFilterContainer(BasketListActivity activity) {
		return activity.marketFilterContainer;
	}

	public static Button getMarketFilterButton(BasketListActivity activity) {
		return activity.marketFilterButton;
	}

	public static View getYieldFilterContainer(BasketListActivity activity) {
		return activity.yieldFilterContainer;
	}

	public static Button getYieldFilterButton(BasketListActivity activity) {
		return activity.yieldFilterButton;
	}

	public static View getCurrentFilterView(BasketListActivity activity) {
		return activity.currentFilterView;
	}

	public static FrameLayout getFilterContainer(BasketListActivity activity) {
		return activity.filterContainer;
	}

	public static View getMaskView(BasketListActivity activity) {
		return activity.maskView;
	}

	public static RelativeLayout getContentLayout(BasketListActivity activity) {
		return activity.contentLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActionBar(TitleBarStyle.Plain);
		setRightIcon(0);
		setContentView(R.layout.activity_basket_list);

		// Extras are read before initViews and the first load, because updateFilterButtons and the
		// request both use the fields set here.
		if (getIntent() != null) {
			String title = getIntent().getStringExtra(INTENT_KEY_TITLE);
			if (title != null && title.length() > 0) {
				setTitle(title);
			}

			String filter = getIntent().getStringExtra(INTENT_KEY_FILTER);
			if (filter != null) {
				// For an unknown filter value, orderBy keeps its default of OneMonthReturn.
				if (filter.equals(INTENT_YIELD_DAY)) {
					orderBy = ApiParams.OrderBy.OneDayReturn;
				} else if (filter.equals(INTENT_YIELD_MONTH)) {
					orderBy = ApiParams.OrderBy.OneMonthReturn;
				} else if (filter.equals(INTENT_CREATE_DATE)) {
					orderBy = ApiParams.OrderBy.StartDate;
				}
				filterFromIntent = true;
			}

			tagId = getIntent().getStringExtra(INTENT_KEY_TAG_ID);
			// Any tag id widens the market to All. For example, a tag opened from elsewhere is
			// searched across every market, not only China.
			if (tagId != null) {
				marketType = ApiParams.MarketType.All;
			}
			keyword = getIntent().getStringExtra(INTENT_KEY_KEYWORD);
			searchFilter = getIntent().getStringExtra(INTENT_KEY_SEARCH_FILTER);
		}

		initViews();
		// The first load resets paging and shows the blocking loading window.
		loadBaskets(true, true);
	}

	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.content);
		listView = (ListView) findViewById(R.id.list);
		emptyView = (TextView) findViewById(R.id.tv_no_result);
		refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr);
		refreshLayout.setPtrHandler(this);
		refreshLayout.addPtrUIHandler((PullToRefreshHeader) refreshLayout.findViewById(R.id.header));

		// Header and footer start invisible and are added as non-selectable with null data, so
		// they take no clicks and yield no basket item.
		headerView = getLayoutInflater().inflate(R.layout.basket_list_header, listView, false);
		headerView.setVisibility(View.INVISIBLE);
		listView.addHeaderView(headerView, null, false);

		footerView = getLayoutInflater().inflate(R.layout.basket_list_footer, listView, false);
		footerView.setVisibility(View.INVISIBLE);
		listView.addFooterView(footerView, null, false);

		listView.setOnItemClickListener(this);
		filterHeader = findViewById(R.id.filter_header);
		filterContainer = (FrameLayout) findViewById(R.id.filter_container);
		marketFilterContainer = findViewById(R.id.btn_market_filter_container);
		marketFilterButton = (Button) findViewById(R.id.btn_market_filter);
		yieldFilterContainer = findViewById(R.id.btn_yield_filter_container);
		yieldFilterButton = (Button) findViewById(R.id.btn_yield_filter);

		marketFilterContainer.setOnClickListener(this);
		yieldFilterContainer.setOnClickListener(this);

		updateFilterButtons();
		listView.setAdapter(adapter);

		// In this mode the drop-down header is removed, the list is anchored below the filter
		// container, and the market panel is added right away and stays visible. The yield
		// controls are disabled, so the intent's ordering cannot change.
		if (filterFromIntent) {
			filterHeader.setVisibility(View.GONE);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, R.id.filter_container);
			refreshLayout.setLayoutParams(params);

			if (marketFilterView == null) {
				marketFilterView = getLayoutInflater().inflate(R.layout.basket_list_filter_market, filterContainer, false);
				marketFilterHolder = new MarketFilterHolder(marketFilterView);
			}
			marketFilterContainer.setSelected(true);
			yieldFilterContainer.setEnabled(false);
			yieldFilterButton.setEnabled(false);
			currentFilterView = marketFilterView;
			filterContainer.addView(currentFilterView);
		}

		// Raising the filter header and then the container keeps both drawn above the list in the
		// RelativeLayout.
		contentLayout.bringChildToFront(filterHeader);
		contentLayout.bringChildToFront(filterContainer);
	}

	private void loadBaskets(boolean reset, boolean showLoadingWindow) {
		/*
		 * 如果正在加载，或已无更多数据且不是刷新，直接退出
		 */
		if (loading || (!reset && noMore)) {
			return;
		}

		// Set before the request so a second call, such as a pull during the first load, returns
		// at the guard above.
		loading = true;

		if (reset) {
			page = 0;
			noMore = false;
		}

		// Pull-to-refresh passes false here because the refresh header already shows progress.
		LoadingWindow loadingWindow = showLoadingWindow ? new LoadingWindow(this) : null;
		if (loadingWindow != null) {
			loadingWindow.show();
		}
		// Sends page ++page with a page size of 20. After a reset that is page 1, and later
		// non-reset calls ask for 2, 3 and so on. The response listener gets the reset flag and
		// the window; the error listener gets the window.
		HttpManager.getInstance().searchBasket(++page, 20, keyword, tagId, searchFilter, marketType, orderBy, new BasketListRefreshResponseListener(this, reset, loadingWindow), new BasketListErrorListener(this, loadingWindow));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_market_filter_container:
				onFilterClick(FilterType.Market);
				break;
			case R.id.btn_yield_filter_container:
				onFilterClick(FilterType.Yield);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, BasketDetailActivity.class);
		// The item is read from parent's adapter, not from the adapter field. With a header added,
		// the list wraps the adapter, so the position counts the header. Header and footer rows
		// return null, which the check skips.
		Basket basket = (Basket) parent.getAdapter().getItem(position);
		if (basket != null) {
			intent.putExtra("key.id", basket.id);
			intent.putExtra("key.type", basket.contest);
			startActivity(intent);
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// A pull starts a refresh only when the list is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// A refresh always restarts at page 1, even after noMore was set.
		loadBaskets(true, false);
	}

	private void onFilterClick(FilterType filterType) {
		switch (filterType) {
			case Market:
				// Tapping the button of the open panel closes it. Tapping the other button
				// switches panels without closing first.
				if (marketFilterContainer.isSelected()) {
					hideFilter();
				} else {
					showFilter(FilterType.Market);
				}
				break;
			case Yield:
				if (yieldFilterContainer.isSelected()) {
					hideFilter();
				} else {
					showFilter(FilterType.Yield);
				}
				break;
		}
	}

	private void showFilter(FilterType filterType) {
		// Ignores taps while a slide is running, so a panel can't be swapped mid-animation.
		if (filterAnimating) return;
		filterAnimating = true;

		switch (filterType) {
			case Market:
				// Each panel and its holder are inflated once and reused. The holder marks the
				// current selection only when it is built.
				if (marketFilterView == null) {
					marketFilterView = getLayoutInflater().inflate(R.layout.basket_list_filter_market, filterContainer, false);
					marketFilterHolder = new MarketFilterHolder(marketFilterView);
				}
				marketFilterContainer.setSelected(true);
				yieldFilterContainer.setSelected(false);
				currentFilterView = marketFilterView;
				break;
			case Yield:
				if (yieldFilterView == null) {
					yieldFilterView = getLayoutInflater().inflate(R.layout.basket_list_filter_yield, filterContainer, false);
					yieldFilterHolder = new YieldFilterHolder(yieldFilterView);
				}
				yieldFilterContainer.setSelected(true);
				marketFilterContainer.setSelected(false);
				currentFilterView = yieldFilterView;
				break;
		}

		// The container holds only one panel at a time, so the old one is removed before the new
		// one is added.
		filterContainer.removeAllViews();
		filterContainer.addView(currentFilterView);

		// The mask is created once and kept in contentLayout for later shows. Its black fill at
		// alpha 48 of 255 dims the list, and tapping it goes to BasketListClickListener.
		if (maskView == null) {
			maskView = new View(this);
			maskView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			maskView.setBackgroundColor(Color.argb(48, 0, 0, 0));
			maskView.setOnClickListener(new BasketListClickListener(this));
			contentLayout.addView(maskView);
		}
		// The order gives a z-order of mask over list, panel over mask, and filter header on top,
		// so the panel slides out from under the header.
		contentLayout.bringChildToFront(maskView);
		contentLayout.bringChildToFront(filterContainer);
		contentLayout.bringChildToFront(filterHeader);

		// Moves the panel from one full own height above to its laid-out spot over 200 ms, so it
		// appears to drop from the header.
		TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		anim.setDuration(200);
		anim.setInterpolator(new LinearInterpolator());
		anim.setAnimationListener(new FilterShowAnimationListener(this));
		currentFilterView.startAnimation(anim);

		// The mask fades in over the same 200 ms as the slide, so the two finish together.
		AlphaAnimation maskAnim = new AlphaAnimation(0.0f, 1.0f);
		maskAnim.setDuration(200);
		maskView.startAnimation(maskAnim);
	}

	private void hideFilter() {
		if (filterAnimating) {
			return;
		}

		// Both buttons are deselected at the start, so a tap during the slide-out is read as a
		// show request. The filterAnimating guard then ignores it.
		if (currentFilterView != null) {
			filterAnimating = true;
			marketFilterContainer.setSelected(false);
			yieldFilterContainer.setSelected(false);

			// This is the reverse of the show slide: from the laid-out spot up by one own height
			// in 200 ms. BasketListCloseHandler is notified when it ends.
			TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1);
			anim.setDuration(200);
			anim.setAnimationListener(new BasketListCloseHandler(this));
			currentFilterView.startAnimation(anim);
		}

		// The mask fade runs even when no panel is current, and BasketListRemoveViewHandler is
		// notified at its end.
		if (maskView != null) {
			AlphaAnimation maskAnim = new AlphaAnimation(1.0f, 0.0f);
			maskAnim.setDuration(200);
			maskAnim.setAnimationListener(new BasketListRemoveViewHandler(this));
			maskView.startAnimation(maskAnim);
		}
	}

	private void applyFilter(ApiParams.MarketType market, ApiParams.OrderBy order) {
		// With an intent filter the market panel is fixed on screen, so a selection does not close
		// it.
		if (!filterFromIntent) {
			hideFilter();
		}

		// Reselecting the current pair only closes the panel. No request goes out, and page and
		// list are left as they are.
		if (order == orderBy && market == marketType) {
			return;
		}
		marketType = market;
		orderBy = order;
		updateFilterButtons();
		loadBaskets(true, true);
	}

	private void updateFilterButtons() {
		// Each case covers one market type, and the button text names the current market.
		switch (marketType) {
			case All:
				marketFilterButton.setText(R.string.market_all);
				break;
			case China:
				marketFilterButton.setText(R.string.market_china);
				break;
			case HongKong:
				marketFilterButton.setText(R.string.market_hongkong);
				break;
			case US:
				marketFilterButton.setText(R.string.market_us);
				break;
		}
		// StartDate has no case, so when the intent asks for creation-date ordering the yield
		// button keeps its layout text.
		switch (orderBy) {
			case TotalReturn:
				yieldFilterButton.setText(R.string.yield_all);
				break;
			case OneDayReturn:
				yieldFilterButton.setText(R.string.yield_day);
				break;
			case OneMonthReturn:
				yieldFilterButton.setText(R.string.yield_month);
				break;
			case OneYearReturn:
				yieldFilterButton.setText(R.string.yield_year);
				break;
		}
	}

	@Override
	protected String getScreenName() {
		return "组合列表";
	}

	class MarketFilterHolder implements View.OnClickListener {
		/**
		 * Holds the four market buttons in a fixed order. All are looked up in the inflated panel
		 * and must be present in it.
		 */
		Button[] buttons = new Button[4];

		MarketFilterHolder(View view) {
			buttons[0] = (Button) view.findViewById(R.id.btn_market_all);
			buttons[1] = (Button) view.findViewById(R.id.btn_market_china);
			buttons[2] = (Button) view.findViewById(R.id.btn_market_hongkong);
			buttons[3] = (Button) view.findViewById(R.id.btn_market_us);

			for (Button b : buttons) {
				b.setOnClickListener(this);
			}

			// The selection is set from the market at inflate time only. Later changes show up
			// because onClick reselects the buttons itself.
			switch (getMarketType(BasketListActivity.this)) {
				case All:
					view.findViewById(R.id.btn_market_all).setSelected(true);
					break;
				case China:
					view.findViewById(R.id.btn_market_china).setSelected(true);
					break;
				case HongKong:
					view.findViewById(R.id.btn_market_hongkong).setSelected(true);
					break;
				case US:
					view.findViewById(R.id.btn_market_us).setSelected(true);
					break;
			}
		}

		@Override
		public void onClick(View v) {
			// Exactly the tapped button ends up selected, because its id is the only one that
			// matches.
			for (Button b : buttons) {
				b.setSelected(b.getId() == v.getId());
			}

			// Starts from the current market, so an id outside the four cases leaves the filter
			// unchanged.
			ApiParams.MarketType market = getMarketType(BasketListActivity.this);
			switch (v.getId()) {
				case R.id.btn_market_all:
					market = ApiParams.MarketType.All;
					break;
				case R.id.btn_market_china:
					market = ApiParams.MarketType.China;
					break;
				case R.id.btn_market_hongkong:
					market = ApiParams.MarketType.HongKong;
					break;
				case R.id.btn_market_us:
					market = ApiParams.MarketType.US;
					break;
			}

			// Only the market changes. The ordering in force is passed back as it is, and
			// applyFilter reloads only if the pair differs.
			applyFilter(market, getOrderBy(BasketListActivity.this));
		}
	}

	class YieldFilterHolder implements View.OnClickListener {
		Button[] buttons = new Button[4];

		/**
		 * The yield buttons in array order are day, month, year and total.
		 */
		YieldFilterHolder(View view) {
			buttons[0] = (Button) view.findViewById(R.id.btn_yield_day);
			buttons[1] = (Button) view.findViewById(R.id.btn_yield_month);
			buttons[2] = (Button) view.findViewById(R.id.btn_yield_year);
			buttons[3] = (Button) view.findViewById(R.id.btn_yield_all);

			for (Button b : buttons) {
				b.setOnClickListener(this);
			}

			// StartDate matches no case, so when it is in force the panel opens with no button
			// selected.
			switch (getOrderBy(BasketListActivity.this)) {
				case OneDayReturn:
					view.findViewById(R.id.btn_yield_day).setSelected(true);
					break;
				case OneMonthReturn:
					view.findViewById(R.id.btn_yield_month).setSelected(true);
					break;
				case OneYearReturn:
					view.findViewById(R.id.btn_yield_year).setSelected(true);
					break;
				case TotalReturn:
					view.findViewById(R.id.btn_yield_all).setSelected(true);
					break;
			}
		}

		@Override
		public void onClick(View v) {
			for (Button b : buttons) {
				b.setSelected(b.getId() == v.getId());
			}

			// Starts from the current ordering, so an unmatched id changes nothing in the request.
			ApiParams.OrderBy order = getOrderBy(BasketListActivity.this);
			switch (v.getId()) {
				case R.id.btn_yield_day:
					order = ApiParams.OrderBy.OneDayReturn;
					break;
				case R.id.btn_yield_month:
					order = ApiParams.OrderBy.OneMonthReturn;
					break;
				case R.id.btn_yield_year:
					order = ApiParams.OrderBy.OneYearReturn;
					break;
				case R.id.btn_yield_all:
					order = ApiParams.OrderBy.TotalReturn;
					break;
			}

			// Keeps the current market and changes only the ordering.
			applyFilter(getMarketType(BasketListActivity.this), order);
		}
	}

	/**
	 * Names the two drop-down panels. onClick maps each filter button to one of them.
	 */
	public enum FilterType {Market, Yield}
}
