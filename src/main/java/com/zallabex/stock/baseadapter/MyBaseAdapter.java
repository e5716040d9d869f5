package com.zallabex.stock.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类：持有列表和LayoutInflater，子类只需在getViewBase中生成每一行
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<?> list;

	public MyBaseAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list; the caller notifies the change. flag is for subclasses that show the
	 * rows in two ways (ProfitLossListAdapter: totals or today's figures).
	 */
	public void setListData(List<?> list, boolean flag) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getViewBase(position, convertView, parent);
	}

	public abstract View getViewBase(int position, View convertView, ViewGroup parent);
}
