/*
 * Binds title, time, close and tag for RecommendFragment.UnUsualStockHeaderViewHolder. Its setView
 * attaches listeners to close and to the row right after injecting.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class RecommendFragment$UnUsualStockHeaderViewHolder$$ViewInjector<T extends RecommendFragment.UnUsualStockHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    // close is bound as a plain View, since only its click listener is used.
    target.close = (View) finder.findRequiredView(source, R.id.close, "field 'close'");
    // tag must be a TextView, because updateView writes feed.category into it.
    target.tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.time = null;
    target.close = null;
    target.tag = null;
  }
}
