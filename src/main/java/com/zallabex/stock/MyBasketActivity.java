/*
 * Lists the signed-in user's baskets 20 at a time and opens a basket's detail screen when tapped.
 * onCreate sets up the views and requests page 1, and requestBaskets marks loading and sends the
 * request with listener objects. The static accessors let MyBasketAdapter and those listeners read
 * and change private state (page, hasMore, loading, the basket list) and ask for further pages.
 * appendBaskets adds each result and switches between the empty text and the list. BasketHolder
 * fills one row from a Basket.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MyBasketAdapter;
import unnamed.MyBasketErrorListener;
import unnamed.MyBasketLoadListener;

public class MyBasketActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * A page of exactly this size is taken to mean more may follow.
	 */
	private final int pageSize = 20;

	private BaseAdapter adapter;
	private TextView emptyText;
	private LoadingWindow loadingWindow;
	private LinearLayout listParent;
	/**
	 * Starts at 1; nextPage pre-increments, so its first call returns 2.
	 */
	private int page = 1;

	private boolean hasMore = false;
	private boolean loading = false;

	private List<Basket> baskets = new ArrayList<Basket>();

	public MyBasketActivity() {
		// The adapter is built in the constructor, before onCreate, and holds this activity.
		adapter = new MyBasketAdapter(this);
	}

	// Accessors used by the list adapter and the request listeners.
	public static void hideLoading(MyBasketActivity activity) {
		// Clears the loading flag and dismisses the loading window if it is showing.
		activity.unregisterInvalidTokenReceiver();
	}

	public static void requestPage(MyBasketActivity activity, int page,
			boolean showLoading) {
		activity.requestBaskets(page, showLoading);
	}

	public static void pushBaskets(MyBasketActivity activity,
			Basket[] baskets) {
		activity.appendBaskets(baskets);
	}

	public static boolean setHasMore(MyBasketActivity activity,
			boolean hasMore) {
		activity.hasMore = hasMore;
		// Returns its argument so a caller can test and set in one expression.
		return hasMore;
	}

	public static List getBaskets(MyBasketActivity activity) {
		return activity.baskets;
	}

	public static boolean isHasMore(MyBasketActivity activity) {
		return activity.hasMore;
	}

	public static boolean isLoading(MyBasketActivity activity) {
		return activity.loading;
	}

	public static int nextPage(MyBasketActivity activity) {
		// Pre-increment stores and returns the new page: page 1 becomes 2 and 2 is returned.
		return ++activity.page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(TitleBarStyle.Plain);
		setRightIcon(0);
		setContentView(R.layout.activity_my_basket);
		setupViews();

		requestBaskets(page, true);
	}

	private void setupViews() {
		loadingWindow = new LoadingWindow(this);
		ListView listView = (ListView) findViewById(R.id.list);
		emptyText = (TextView) findViewById(R.id.text_empty);

		listParent = (LinearLayout) findViewById(R.id.list_parent);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void requestBaskets(int page, boolean showLoading) {
		// Without a signed-in user nothing is requested and loading stays false.
		if (AppContext.INSTANCE.getUser() == null) {
			return;
		}

		// Set before the request and cleared only through hideLoading.
		loading = true;

		if (showLoading) {
			loadingWindow.show();
		}

		HttpManager.getInstance().getUserBaskets(
				AppContext.INSTANCE.getUser().id, page, pageSize,
				new MyBasketLoadListener(this),
				new MyBasketErrorListener(this));
	}

	private void unregisterInvalidTokenReceiver() {
		loading = false;

		if (loadingWindow.isShowing()) {
			loadingWindow.dismiss();
		}
	}

	private void appendBaskets(Basket[] baskets) {
		// A null or empty array adds nothing and leaves hasMore alone, but still runs the
		// visibility check below.
		if (baskets != null && baskets.length > 0) {
			Collections.addAll(this.baskets, baskets);
			adapter.notifyDataSetChanged();

			// 判断是否还有更多.
			if (baskets.length == pageSize) {
				// hasMore is only ever raised here; for example 20 baskets set it, 7 leave it as
				// it was, and clearing it is left to setHasMore.
				hasMore = true;
			}
		}

		// Decided from the adapter's count, so an empty first page shows the empty text instead of
		// the list.
		if (adapter.getCount() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			listParent.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.GONE);
			listParent.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Basket basket = (Basket) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, BasketDetailActivity.class);
		intent.putExtra("key.id", basket.id);
		// The basket's contest value is passed as the detail screen's type.
		intent.putExtra("key.type", basket.contest);
		startActivity(intent);
	}

	public class BasketHolder {

		public View groupIcon;
		public TextView priceText;
		public TextView nameText;
		public TextView changeText;
		public TextView symbolText;

		public BasketHolder(View convertView) {
			nameText = (TextView) convertView.findViewById(R.id.stock_name);
			symbolText = (TextView) convertView
					.findViewById(R.id.entitySymbol);
			priceText = (TextView) convertView.findViewById(R.id.stock_price);
			changeText = (TextView) convertView
					.findViewById(R.id.change_percent);
			groupIcon = convertView.findViewById(R.id.is_group);
		}

		public void bind(Basket basket) {
			// INVISIBLE keeps the symbol's space in the layout while hiding it.
			symbolText.setVisibility(View.INVISIBLE);
			groupIcon.setVisibility(View.VISIBLE);
			nameText.setText(basket.title);
			priceText.setText(String.valueOf(basket.realtimeIndex));
			changeText
					.setText(NumberUtils.formatStockPricePercentage(basket.changePercent));

			// Zero change counts as not rising; a color other than Red or Green leaves whatever
			// background the recycled row already had.
			switch (AppContext.INSTANCE
					.getUpDownColor(basket.changePercent > 0)) {
			case Red:
				changeText
						.setBackgroundResource(R.drawable.rise_range_text_background_red);
				break;

			case Green:
				changeText
						.setBackgroundResource(R.drawable.rise_range_text_background_green);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected String getScreenName() {
		return "我的组合";
	}
}
