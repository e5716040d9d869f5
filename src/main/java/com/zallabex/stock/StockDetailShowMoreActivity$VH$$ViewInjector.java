/*
 * Fills a row holder's title and time fields from the views with ids news_title and news_time.
 * findRequiredView fails if either is missing, and reset sets both fields back to null.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StockDetailShowMoreActivity$VH$$ViewInjector<T extends StockDetailShowMoreActivity.VH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'title'");
    target.title = finder.castView(view, R.id.news_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'time'");
    target.time = finder.castView(view, R.id.news_time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.time = null;
  }
}
