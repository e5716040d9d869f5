/*
 * Inflates one layout per row when no recycled view is given. It then hands the row, with a
 * ViewHolder cached on the row's tag, to the subclass's abstract getViewBase, which fills the
 * views.
 */
package com.zallabex.stock.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 简化Adapter，只需调用基类构造函数传入列表，另外实现viewholder就可以，省去了寻找并初始化view的操作
 * 
 */
public abstract class AutoAdapter extends MyBaseAdapter {
	/**
	 * Layout resource inflated for every new row.
	 */
	private int layoutId;

	// 使用的ViewHolderUtils，用来缓存希望得到的View
	private ViewHolderUtils holderUtils;

	// 构造时传入的附加标志
	private boolean flagValue;

	public AutoAdapter(Context context, List<?> list, int layoutId) {
		super(context, list);
		this.layoutId = layoutId;
		holderUtils = new ViewHolderUtils();
	}

	public AutoAdapter(Context context, List<?> list, int layoutId, boolean flagValue) {
		super(context, list);
		this.layoutId = layoutId;
		holderUtils = new ViewHolderUtils();
		this.flagValue = flagValue;
	}

	/**
	 * Fills the row view for position p and returns it.
	 */
	@Override
	public View getViewBase(int p, View convertView, ViewGroup parent) {
		// A recycled view is reused as-is. Inflating with attachToRoot false leaves adding the row
		// to the list itself.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		// holderUtils.get returns the holder stored on the view's tag, so view lookups are cached
		// across rebinds of the same row.
		getViewBase(p, convertView, holderUtils.get(convertView));
		return convertView;
	}

	// 做真正的view初始化的函数
	public abstract void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder holder);
}
