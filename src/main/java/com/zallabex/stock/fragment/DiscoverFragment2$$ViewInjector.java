/*
 * Binds the discover screen's views onto a DiscoverFragment2 through ButterKnife. inject looks up
 * each required id in the source, casts it to the field's declared type when the field is not a
 * plain View, stores it, and then puts click listeners on the search and notification views. reset
 * clears only the eight view fields, so the click listeners stay on their views.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.Discover2SearchClickHandler;
import unnamed.Discover2NotificationClickHandler;

public class DiscoverFragment2$$ViewInjector<T extends DiscoverFragment2> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id below
   * must exist in the fragment's layout; the shared local view is simply overwritten by each
   * lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_notice_indicator, "field 'newNotificationIndicator'");
    target.newNotificationIndicator = view;
    view = finder.findRequiredView(source, R.id.follow_expert_list_view, "field 'followExpertListView'");
    target.followExpertListView = finder.castView(view, R.id.follow_expert_list_view, "field 'followExpertListView'");
    view = finder.findRequiredView(source, R.id.hot_stock_list_view, "field 'hotStockListView'");
    target.hotStockListView = finder.castView(view, R.id.hot_stock_list_view, "field 'hotStockListView'");
    view = finder.findRequiredView(source, R.id.fancy_basket_list_view, "field 'fancyBasketListView'");
    target.fancyBasketListView = finder.castView(view, R.id.fancy_basket_list_view, "field 'fancyBasketListView'");
    view = finder.findRequiredView(source, R.id.every_news_list_view, "field 'everyNewsListView'");
    target.everyNewsListView = finder.castView(view, R.id.every_news_list_view, "field 'everyNewsListView'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = finder.castView(view, R.id.header_container, "field 'mHeaderContainer'");
    // Both click ids get listeners built from this injector and the fragment; the fragment's own
    // onClick switches on these same two ids.
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    view.setOnClickListener(
      new Discover2SearchClickHandler(
        this,
        target
      )
    );
    view = finder.findRequiredView(source, R.id.notification, "method 'onClick'");
    view.setOnClickListener(
      new Discover2NotificationClickHandler(
        this,
        target
      )
    );
  }

  /**
   * Fields are nulled in the same set as inject fills, so a reset holder keeps no reference to the
   * old view tree.
   */
  @Override public void reset(T target) {
    target.newNotificationIndicator = null;
    target.followExpertListView = null;
    target.hotStockListView = null;
    target.fancyBasketListView = null;
    target.everyNewsListView = null;
    target.ptr = null;
    target.mScrollView = null;
    target.mHeaderContainer = null;
  }
}
