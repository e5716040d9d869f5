/*
 * Binds the content TextView of RecommendFragment.PullHeaderManager inside the update tooltip view
 * passed to its constructor.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class RecommendFragment$PullHeaderManager$$ViewInjector<T extends RecommendFragment.PullHeaderManager> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // showPullUpdateHeader and showPullUpdatedHeader write their messages into this TextView.
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  @Override public void reset(T target) {
    target.content = null;
  }
}
