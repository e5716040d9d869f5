/*
 * Contract for adapters that supply a header view and a header id for each list position.
 */
package com.zallabex.stock.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface ListHeaderAdapter {
  View getHeaderView(int position, View convertView, ViewGroup parent);
  long getHeaderId(int position);
}
