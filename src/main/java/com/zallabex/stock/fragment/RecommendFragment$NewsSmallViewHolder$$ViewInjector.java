/*
 * Adds the single picture of RecommendFragment.NewsSmallViewHolder on top of the news row
 * bindings.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$NewsSmallViewHolder$$ViewInjector<T extends RecommendFragment.NewsSmallViewHolder> extends RecommendFragment$NewsViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The parent injector runs first, so every NewsViewHolder field is bound before newPicture.
    // reset clears them in the same order.
    super.inject(finder, target, source);
    target.newPicture = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.news_picture, "field 'newPicture'"), R.id.news_picture, "field 'newPicture'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.newPicture = null;
  }
}
