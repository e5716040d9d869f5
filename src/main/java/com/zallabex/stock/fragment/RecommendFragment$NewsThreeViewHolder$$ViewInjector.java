/*
 * Binds the three picture views of RecommendFragment.NewsThreeViewHolder on top of the
 * NewsViewHolder fields, which the superclass injector sets first.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$NewsThreeViewHolder$$ViewInjector<T extends RecommendFragment.NewsThreeViewHolder> extends RecommendFragment$NewsViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    // All three pictures are required. NewsThreeViewHolder.updateView loads pics[0] through
    // pics[2] into them, in this order, on every bind.
    target.newPicture1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.news_picture1, "field 'newPicture1'"), R.id.news_picture1, "field 'newPicture1'");
    target.newPicture2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.news_picture2, "field 'newPicture2'"), R.id.news_picture2, "field 'newPicture2'");
    target.newPicture3 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.news_picture3, "field 'newPicture3'"), R.id.news_picture3, "field 'newPicture3'");
  }

  @Override public void reset(T target) {
    // Clears the base fields first through the superclass, then the three pictures.
    super.reset(target);
    target.newPicture1 = null;
    target.newPicture2 = null;
    target.newPicture3 = null;
  }
}
