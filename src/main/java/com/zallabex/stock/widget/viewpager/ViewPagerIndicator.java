/*
 * Row of indicator views, one per adapter page, kept in step with a ViewPager. A page selection in
 * the pager calls setCurrentItem, which moves the pager, marks the matching child selected and
 * notifies the selection listener. setViewPager must run before setCurrentItem, because
 * setCurrentItem uses the stored pager. The other page events are passed on to an optional
 * listener.
 */
package com.zallabex.stock.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ViewPagerIndicatorClickListener;

/**
 * ViewPagerIndicator implement horizontal LinearLayout. Auto call setCurrentItem when onPageSelected,
 *  other operation need call setCurrentItem manual.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener{

  public static interface IndicatorAdapter {
    public Object getIndicatorData(int position);
  }

  public static interface IndicatorFactory {
    public View create(Object data, ViewGroup parent);
  }

  public static interface OnSelectionChangeListener {
    public void onSelectionChanged(View oldSelection, View newSelection);
  }

  ViewPager viewPager;
  ViewPager.OnPageChangeListener pageChangeListener;
  OnSelectionChangeListener selectionChangeListener;

  /**
   * When true, each indicator gets width 0 and weight 1 so the row splits equally. It is read only
   * in setViewPager, so it must be set before that call.
   */
  boolean divideEqually = true;
  /**
   * -1 means no selection, so the first setCurrentItem always runs and the listener receives null
   * as the old view.
   */
  int currentIndex = -1;

  public ViewPagerIndicator(Context context) {
    super(context);
    initView();
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public void setIsDivideEqually(boolean divide) {
    divideEqually = divide;
  }

  public void initView() {
    setOrientation(LinearLayout.HORIZONTAL);
  }

  public void setViewPager(ViewPager viewPager, IndicatorFactory factory) {
    setViewPager(viewPager, factory, 0);
  }

  /**
   * Returns without change if the pager has no adapter, and throws if the adapter lacks
   * IndicatorAdapter. It registers itself as the pager's page listener, so callers get page events
   * through this class's setOnPageChangeListener.
   */
  public void setViewPager(ViewPager viewPager, final IndicatorFactory factory, int initPosition) {
    if(viewPager.getAdapter() == null) {
      return;
    }
    this.viewPager = viewPager;
    viewPager.setOnPageChangeListener(this);

    PagerAdapter adapter = viewPager.getAdapter();
    if(!(adapter instanceof IndicatorAdapter)) {
      throw new IllegalStateException("must implements IndicatorAdapter interface");
    }
    IndicatorAdapter indicatorAdapter = (IndicatorAdapter) adapter;

    removeAllViews();
    // Reset so that setCurrentItem(initPosition) applies even if the index matches the previous
    // selection.
    currentIndex = -1;
    for(int i = 0; i < adapter.getCount(); ++i) {
      final View view = factory.create(indicatorAdapter.getIndicatorData(i), this);
      addView(view);
      // Each child gets a click listener built with this indicator and its index.
      view.setOnClickListener(new ViewPagerIndicatorClickListener(this, i));
      if(divideEqually) {
        // After addView the child's params are LinearLayout params, so the cast holds.
        LinearLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        view.setLayoutParams(params);
      }
    }
    setCurrentItem(initPosition);
  }

  /**
   * Does nothing when the position is unchanged. The listener sees the old and new children before
   * the state changes, and the pager jumps without animation.
   */
  public void setCurrentItem(int position) {
    if(currentIndex != position) {
      if(selectionChangeListener != null) {
        selectionChangeListener.onSelectionChanged(currentIndex == -1 ? null : getChildAt(currentIndex),
            getChildAt(position));
      }

      currentIndex = position;
      for(int i = 0; i < getChildCount(); ++i) {
        View childAt = getChildAt(i);
        childAt.setSelected(i == position);
      }
      viewPager.setCurrentItem(position, false);
    }
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.pageChangeListener = listener;
  }

  public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
    this.selectionChangeListener = listener;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if(pageChangeListener != null) {
      pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if(pageChangeListener != null) {
      pageChangeListener.onPageSelected(position);
    }
    // Passes the event on first, then syncs the row; the pager is already on that page.
    setCurrentItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if(pageChangeListener != null) {
      pageChangeListener.onPageScrollStateChanged(state);
    }
  }
}
