/*
 * A BaseAdapter over a plain list and one row layout. The first time a row view is created,
 * getView asks the subclass for a holder through newInstance, calls setView on it and stores it as
 * the view's tag. On every call it then passes getItem(position) to updateView. setView must
 * therefore come before updateView, and the tag must stay this holder. setData replaces the list
 * and refreshes the list view.
 */
package com.zallabex.stock.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;

import java.util.List;

/**
 * 泛型的`AutoAdapter`, ViewHolder实例由子类通过`newInstance`提供
 * 
 */
public abstract class AutoAdapterGeneric<HolderType extends AbstractViewHolder> extends BaseAdapter {
	private List<?> data;

	private int layoutId;

	public AutoAdapterGeneric(List<?> list, int layoutId) {
		this.data = list;
		this.layoutId = layoutId;
	}

	/**
	 * Replaces the whole list and calls notifyDataSetChanged so the list view rebinds its rows.
	 */
	public void setData(List<?> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; an out-of-range position throws from List.get.
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 初始化
			HolderType holder = newInstance();
			convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
			holder.setView(convertView);
			convertView.setTag(holder);
		}

		@SuppressWarnings(value = { "unchecked" })
		HolderType holder = (HolderType) convertView.getTag();
		holder.updateView(getItem(position));
		return convertView;
	}

	public abstract HolderType newInstance();
}
