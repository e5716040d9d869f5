/*
 * Base list adapter that loads data page by page and shows a loading row after the items while
 * more may follow. startLoading requests page 1, and drawing the loading row requests the next
 * page. Subclasses make the request in onLoading and report the reply with endLoading, which
 * appends items or, for page 1, replaces them. Replies to requests superseded by a newer request
 * or a displayData call are counted in staleResponses and dropped.
 */
package com.zallabex.stock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PagerLoadingAdapter<T> extends BaseAdapter{
	
	/**
	 * The loading row takes view type 0, so types returned from getItemViewTypeExt must lie
	 * between 1 and getViewTypeCountExt.
	 */
	protected static final int TYPE_LOADING = 0;
	
	protected List<T> data;
	
	private LayoutInflater inflater;
	
	private boolean loadingInProgress = false;
	private boolean hasMoreData = false;
	private int page;
	private int pageSize;
	private int type;
	private boolean alwaysShowLoading;
	private int staleResponses = 0;
	
	public PagerLoadingAdapter(LayoutInflater inflater) {
		this(inflater, 20, false);
	}
	
	public PagerLoadingAdapter(LayoutInflater inflater, int pageSize, boolean alwaysShowLoading) {
		this.data = new ArrayList<T>();
		this.inflater = inflater;
		// Sizes above 1 are capped at 50 and anything else falls back to 20: 100 becomes 50, and 0
		// becomes 20.
		this.pageSize = pageSize > 1 ? Math.min(pageSize, 50) : 20;
		this.alwaysShowLoading = alwaysShowLoading;
	}
	
	public PagerLoadingAdapter(LayoutInflater inflater, boolean alwaysShowLoading) {
		this(inflater, 20, alwaysShowLoading);
	}
	
	@Override
	public int getCount() {
		return isLoadingShouldShow() ? data.size() + 1 : data.size();
	}
	
	protected boolean isLoadingShouldShow() {
		// While page 1 is loading, the row shows only if alwaysShowLoading is set. A first load
		// therefore leaves an empty list rather than a lone loading row.
		return hasMoreData || (loadingInProgress && (alwaysShowLoading || page != 1));
	}

	@Override
	public T getItem(int position) {
		return position < data.size() ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_LOADING) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_loading, parent, false);
			}
			// Drawing the loading row is what fetches the next page. The in-progress flag stops
			// repeated redraws from starting a second request.
			if (!loadingInProgress && hasMoreData) {
				loadingInProgress = loadPage(page, pageSize, type, false);
			}
		}
		else {
			convertView = getItemView(position, convertView, parent);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		if (isLoadingShouldShow() && position >= data.size()) {
			return TYPE_LOADING;
		}
		else {
			return getItemViewTypeExt(position);
		}
	}

	@Override
	public final int getViewTypeCount() {
		return getViewTypeCountExt() + 1;
	}
	
	public int getViewTypeCountExt() {
		return 1;
	}
	
	public int getItemViewTypeExt(int position) {
		return 1;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_LOADING;
	}
	
	private void applyData(T[] data) {
		if (data != null && data.length > 0) {
			page++;
			// A page whose size is a multiple of pageSize suggests more data: with pageSize 20, 40
			// items sets hasMoreData and 35 clears it. A page that is exactly full therefore leads
			// to one more request.
			hasMoreData = data.length % pageSize == 0;
			makeData(this.data, data);
		}
		else {
			hasMoreData = false;
		}
		notifyDataSetChanged();
	}
	
	public void displayData(T[] data) {
		if (loadingInProgress) {
			staleResponses++;
			loadingInProgress = false;
		}
		if (data != null) {
			// The page is derived from the item count: 45 items at 20 per page gives 2, which
			// applyData then advances to 3.
			page = data.length / pageSize;
		}
		applyData(data);
	}

	public void makeData(List<T> listData, T[] data) {
		Collections.addAll(listData, data);
	}
	
	public void setLoadingType(int type) {
		this.type = type;
	}
	
	public List<T> getData() {
		return data;
	}

	public int getLoadingType() {
		return type;
	}
	
	public PagerLoadingAdapter startLoading(boolean isManualLoading, int type) {
		hasMoreData = false;
		if (loadingInProgress) {
			staleResponses++;
		}
		// Any request still running is marked stale so that its reply is ignored.
		loadingInProgress = loadPage(1, pageSize, type, isManualLoading);
		return this;
	}
	
	private boolean loadPage(int page, int pageSize, int type, boolean isManualLoading) {
		this.type = type;
		this.page = page;
		@SuppressWarnings("unchecked")
		boolean result = onLoading(page, pageSize, data.size() > 0 ? data.get(data.size()-1) : null, type, isManualLoading); 
		return result;
	}
	
	public void endLoading(T[] items) {
		// Each unit of the counter drops the next reply that arrives, whichever request it belongs
		// to, and leaves the data untouched.
		if (staleResponses > 0) {
			staleResponses--;
			return;
		}
		loadingInProgress = false;
		if (shouldClearData()) {
			clearData();
		}
		applyData(items);
	}
	
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * page still holds the requested page number at this point, so a page-1 reply replaces the
	 * list and later pages append.
	 */
	public boolean shouldClearData() {
		return page == 1;
	}
	
	public void clearData() {
		data.clear();
		notifyDataSetChanged();
	}
	
	public abstract View getItemView(int position, View convertView, ViewGroup parent);
	
	protected abstract boolean onLoading(int page, int pageSize, T lastItem, int type, boolean isManualLoading);
}
