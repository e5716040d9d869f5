/*
 * Binds the tabbed content area of the stock-details screen onto a ContentPartManager. It covers
 * the tab group, content frame, tab indicator, score text and rating bar, several section views,
 * and a fixed array of six ViewGroups. Every lookup is required, and reset nulls each field inject
 * set, including the array.
 */
package com.zallabex.stock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StockDetailsActivity$ContentPartManager$$ViewInjector<T extends StockDetailsActivity.ContentPartManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'frame'");
    target.frame = finder.castView(view, R.id.content_container, "field 'frame'");
    view = finder.findRequiredView(source, R.id.tab_checked_indicator, "field 'indicator'");
    // The indicator and most section views below are kept as plain View, with no cast.
    target.indicator = view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'score'");
    target.score = finder.castView(view, R.id.tv_score, "field 'score'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.view_relate_stock, "field 'relateStock'");
    target.relateStock = view;
    view = finder.findRequiredView(source, R.id.view_score, "field 'viewScore'");
    target.viewScore = view;
    view = finder.findRequiredView(source, R.id.view_rise_stocks, "field 'riseStocksView'");
    target.riseStocksView = view;
    view = finder.findRequiredView(source, R.id.view_fall_stocks, "field 'fallStocksView'");
    target.fallStocksView = view;
    view = finder.findRequiredView(source, R.id.view_news, "field 'news'");
    target.news = view;
    // The brief-info section is narrowed through castView, unlike its neighbours, so its layout
    // view must match the field's declared type.
    view = finder.findRequiredView(source, R.id.view_brief_info, "field 'briefInfo'");
    target.briefInfo = finder.castView(view, R.id.view_brief_info, "field 'briefInfo'");
    view = finder.findRequiredView(source, R.id.view_notice, "field 'notice'");
    target.notice = view;
    // Element order follows the argument order: indices 0–2 are item_00–item_02 and 3–5 are
    // item_10–item_12, so groups[4] is item_11. The (ViewGroup) cast is a plain Java cast, not
    // castView, so a non-ViewGroup at these ids throws ClassCastException without the field
    // description.
    target.groups = ButterKnife.Finder.arrayOf(
        (ViewGroup) finder.findRequiredView(source, R.id.item_00, "field 'groups'"),
        (ViewGroup) finder.findRequiredView(source, R.id.item_01, "field 'groups'"),
        (ViewGroup) finder.findRequiredView(source, R.id.item_02, "field 'groups'"),
        (ViewGroup) finder.findRequiredView(source, R.id.item_10, "field 'groups'"),
        (ViewGroup) finder.findRequiredView(source, R.id.item_11, "field 'groups'"),
        (ViewGroup) finder.findRequiredView(source, R.id.item_12, "field 'groups'")
    );
  }

  /**
   * Nulls every bound field, including the groups array reference.
   */
  @Override public void reset(T target) {
    target.tabs = null;
    target.frame = null;
    target.indicator = null;
    target.score = null;
    target.ratingBar = null;
    target.relateStock = null;
    target.viewScore = null;
    target.riseStocksView = null;
    target.fallStocksView = null;
    target.news = null;
    target.briefInfo = null;
    target.notice = null;
    target.groups = null;
  }
}
