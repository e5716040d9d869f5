/*
 * Shows a basket's adjustment history as an expandable list, loaded page by page from HttpManager
 * with PER_PAGE_NUM entries per request. onCreate reads the basket id and market type from the
 * intent, wires the adapter and the child click listener, then requests page 1. Each delivery is
 * appended to logs, and paging state is kept in page and hasMore. Static helpers that take the
 * activity give outside code its loading window, log list, paging state and adapter, and let it
 * request or deliver a page. Tapping a child row with a stock id opens that stock's detail screen.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.BasketAdjustLog;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BasketAdjustLogAdapter;
import unnamed.BasketAdjustLogsErrorListener;
import unnamed.BasketAdjustLogsListener;

public class BasketAdjustLogDetailActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	public static final String INTENT_KEY_BASKET_ID = "key.basket_id";
	public static final String INTENT_KEY_MARKET_TYPE = "key.market_type";

	private String basketId;
	private Stock.MarketType marketType;

	/**
	 * loading indicator
	 */
	private LoadingWindow logsLoadingWindow;

	public static LoadingWindow getLogsLoadingWindow(BasketAdjustLogDetailActivity activity) {
		return activity.logsLoadingWindow;
	}

	private List<BasketAdjustLog> logs = new ArrayList<BasketAdjustLog>();
	/**
	 * Page number last requested; starts at 1 and only grows through nextPage.
	 */
	private int page = 1;
	private boolean hasMore = false;

	public static final int PER_PAGE_NUM = 20;
	@InjectView(R.id.basket_adjust_log_list)
	ExpandableListView mList;

	/**
	 * hasMore is cleared before each request and set again only in appendLogs when a full page
	 * arrives, so between request and response it reads false.
	 */
	private void loadLogs(int page, boolean showLoading) {
		if (showLoading) {
			logsLoadingWindow.show();
		}
		hasMore = false;
		HttpManager.getInstance().basketAdjustLogs(basketId, page,
				PER_PAGE_NUM, new BasketAdjustLogsListener(this),
				new BasketAdjustLogsErrorListener(this));
	}

	private void appendLogs(BasketAdjustLog[] logs) {
		if (logs != null && logs.length > 0) {
			// judge whether has more
			if (logs.length == PER_PAGE_NUM) {// seems has more
				hasMore = true;
			}
			Collections.addAll(this.logs, logs);
			adapter.notifyDataSetChanged();
		}
		// The first group is expanded once, on the first delivery that leaves the adapter with any
		// groups; later pages do not expand it again.
		if (adapter.getGroupCount() > 0 && shouldExpandFirstGroup) {
			shouldExpandFirstGroup = false;
			mList.expandGroup(0, true);
		}
		// The empty view is set only after a delivery leaves the adapter with no groups, and only
		// once; before any reply it is not attached.
		if (adapter.getGroupCount() == 0 && mList.getEmptyView() == null) {
			mList.setEmptyView(findViewById(R.id.empty));
		}
	}

	private BaseExpandableListAdapter adapter = new BasketAdjustLogAdapter(
			this);
	private boolean shouldExpandFirstGroup = true;

	public static void requestLogs(BasketAdjustLogDetailActivity activity, int page, boolean showLoading) {
		activity.loadLogs(page, showLoading);
	}

	public static void deliverLogs(BasketAdjustLogDetailActivity activity, BasketAdjustLog[] logs) {
		activity.appendLogs(logs);
	}

	public static List<BasketAdjustLog> getLogs(BasketAdjustLogDetailActivity activity) {
		return activity.logs;
	}

	public static boolean hasMore(BasketAdjustLogDetailActivity activity) {
		return activity.hasMore;
	}

	/**
	 * Pre-increments and returns the new value: page 1 yields 2.
	 */
	public static int nextPage(BasketAdjustLogDetailActivity activity) {
		return ++activity.page;
	}

	public static BaseExpandableListAdapter getAdapter(BasketAdjustLogDetailActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(TitleBarStyle.Plain);
		setTitle(getString(R.string.basket_adjust_log_title));
		setRightIcon(0);
		setContentView(R.layout.basket_adjust_log);
		// Injection must follow setContentView so that mList can be found in the inflated layout.
		ButterKnife.inject(this);
		logsLoadingWindow = new LoadingWindow(this);
		basketId = getIntent().getStringExtra(INTENT_KEY_BASKET_ID);
		// The market type extra is a MarketType ordinal, SH_SZ when absent; it is used as an index
		// into values(), so it must be in range.
		marketType = Stock.MarketType.values()[getIntent().getIntExtra(INTENT_KEY_MARKET_TYPE, Stock.MarketType.SH_SZ.ordinal())];
		mList.setAdapter(adapter);
		mList.setOnChildClickListener(this);
		loadLogs(page, true);
	}

	public class GroupManager {
		public GroupManager(View fromView) {
			ButterKnife.inject(this, fromView);
		}

		@InjectView(R.id.basket_stocks_adjust_log_group_dot)
		public View dot;

		@InjectView(R.id.basket_adjust_log_group_date)
		public TextView time;

		@InjectView(R.id.basket_adjust_log_group_state)
		public TextView state;

		public void applyTextColor(int color) {
			time.setTextColor(color);
			state.setTextColor(color);
		}
	}

	public class ChildManager {

		public ChildManager(View fromView) {
			ButterKnife.inject(this, fromView);
		}

		@InjectView(R.id.basket_adjust_log_list_item_operation)
		public TextView operation;

		@InjectView(R.id.basket_adjust_log_list_item_stock)
		public TextView stockName;

		@InjectView(R.id.basket_adjust_log_list_item_price)
		public TextView stockPrice;

		@InjectView(R.id.basket_adjust_log_list_item_status)
		public TextView status;

		@InjectView(R.id.divider)
		public View divider;

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		boolean handled = false;
		// Returns false when the entry has no stock id, leaving the click unhandled.
		BasketAdjustLog.StockAdjustEntry stockEntry = (BasketAdjustLog.StockAdjustEntry) adapter.getChild(
				groupPosition, childPosition);
		if (stockEntry.stockId != null) {
			StockDetailsActivity.startStockDetailActivity(this, false,
					marketType, stockEntry.stockId, stockEntry.stockName, "");
			handled = true;
		}
		return handled;
	}


	@Override
	protected String getScreenName() {
		return "组合调仓记录";
	}
}
