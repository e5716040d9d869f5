/*
 * Caches a row's child views. A ViewHolder is stored as the row view's tag on first request, and
 * it keeps a SparseArray from view id to the found view, so findViewById runs once per id per row
 * view. The static getHolder and the instance get do the same work.
 */
package com.zallabex.stock.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用来提供需要的控件，因为简化的Adapter没有子类继承，干脆把ViewHolder写成内部类放这里了
 * 
 */
public class ViewHolderUtils {
	/**
	 * A tag that is not a ViewHolder throws ClassCastException, so these views must not also carry
	 * another holder type as their tag.
	 */
	public static ViewHolder getHolder(View itemView) {
		ViewHolder holder = (ViewHolder) itemView.getTag();

		if (holder == null) {
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);
		}

		return holder;
	}

	public ViewHolder get(View itemView) {
		ViewHolder holder = (ViewHolder) itemView.getTag();

		if (holder == null) {
			holder = new ViewHolder(itemView);
			itemView.setTag(holder);
		}

		return holder;
	}

	public static class ViewHolder {
		private View itemView;

		/**
		 * Maps a view id to its child view. An id not found is stored as null and looked up again
		 * on the next call.
		 */
		private SparseArray<View> viewCache;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
			viewCache = new SparseArray<View>();
		}

		/**
		 * The generic return type lets callers assign the result straight to a TextView, ImageView
		 * and so on. A wrong type fails with ClassCastException at the caller.
		 */
		public <T extends View> T get(int id) {
			View view = viewCache.get(id);

			if (view == null) {
				view = itemView.findViewById(id);
				viewCache.put(id, view);
			}

			@SuppressWarnings("unchecked")
			T targetView = (T) view;
			return targetView;
		}

		public TextView getTextView(int id) {
			return get(id);
		}

		public void setText(int id, String value) {
			getTextView(id).setText(value);
		}
		
		
		public ImageView getImageView(int id){
			return get(id);
		}
		
		/**
		 * Shortcut that sets visibility (View.VISIBLE, GONE and so on) on the child with the given
		 * id.
		 */
		public void setVisiability(int id,int v){
			get(id).setVisibility(v);
		}
	}
}
