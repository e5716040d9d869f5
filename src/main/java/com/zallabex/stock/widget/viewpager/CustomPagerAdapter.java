/*
 * Pager adapter base that exposes each page's width fraction as getPageSize, delegating to the
 * default PagerAdapter width.
 */
package com.zallabex.stock.widget.viewpager;

import android.support.v4.view.PagerAdapter;

public abstract class CustomPagerAdapter extends PagerAdapter{

  @Override
  public float getPageWidth(int position) {
    return super.getPageWidth(position);
  }

  public float getPageSize(int position) {
    return getPageWidth(position);
  }
}
