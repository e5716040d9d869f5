/*
 * Adds a header view to AutoAdapterGeneric for lists that use ListHeaderAdapter. Headers use their
 * own layout and a holder from newHeaderInstance. They are bound with the same sequence as rows:
 * create the holder, setView, store it as the tag, then updateView. Every header, whatever the
 * position, receives the one headerData object fixed at construction.
 */
package com.zallabex.stock.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;

import java.util.List;

public abstract class AutoAdapterWithHeaderGeneric<HolderType extends AbstractViewHolder, HeaderHolderType extends AbstractViewHolder> extends AutoAdapterGeneric<HolderType> implements ListHeaderAdapter {

  /**
   * Shared model passed to updateView for every header.
   */
  private Object headerData;
  private int headerLayoutId;

  public AutoAdapterWithHeaderGeneric(List<?> list, int layoutId, Object headerData, int headerLayoutId) {
    super(list, layoutId);
    this.headerData = headerData;
    this.headerLayoutId = headerLayoutId;
  }

  /**
   * Reuses the holder on a recycled header view; otherwise inflates headerLayoutId and binds a new
   * holder.
   */
  @Override public View getHeaderView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      HeaderHolderType holder = newHeaderInstance();
      convertView = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
      holder.setView(convertView);
      convertView.setTag(holder);
    }
    
    @SuppressWarnings(value = { "unchecked" })
    HeaderHolderType holder = (HeaderHolderType) convertView.getTag();
    holder.updateView(headerData);

    return convertView;
  }

  /**
   * Returns the position itself, so no two rows report the same header id.
   */
  @Override public long getHeaderId(int position) {
    return position;
  }

  public abstract HeaderHolderType newHeaderInstance();
}
