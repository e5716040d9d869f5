/*
 * Fills a timeline row holder's nine views from its row view when its constructor calls
 * ButterKnife.inject, and nulls them on reset. The views cover both the comment block and the
 * follow block, which sit together in one layout.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalHomepageActivity$TimeLineItemManager$$ViewInjector<T extends PersonalHomepageActivity.TimeLineItemManager> implements ButterKnife.Injector<T> {
  /**
   * All lookups are required, so the timeline row layout must contain the ids of both blocks even
   * though bind shows only one of them at a time.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.comment_title, "field 'tvTitle'"), R.id.comment_title, "field 'tvTitle'");
    // castView casts to the declared field type, here a LinearLayout, so the view with this id in
    // the layout must be of that type or the cast fails.
    target.llccParent = finder.castView((View) finder.findRequiredView(source, R.id.comment_content_parent, "field 'llccParent'"), R.id.comment_content_parent, "field 'llccParent'");
    target.tvComment = finder.castView((View) finder.findRequiredView(source, R.id.comment, "field 'tvComment'"), R.id.comment, "field 'tvComment'");
    target.tvComName = finder.castView((View) finder.findRequiredView(source, R.id.com_name, "field 'tvComName'"), R.id.com_name, "field 'tvComName'");
    target.tvComTime = finder.castView((View) finder.findRequiredView(source, R.id.com_time, "field 'tvComTime'"), R.id.com_time, "field 'tvComTime'");
    target.ivAddCom = finder.castView((View) finder.findRequiredView(source, R.id.add_comment, "field 'ivAddCom'"), R.id.add_comment, "field 'ivAddCom'");
    target.llfcParent = finder.castView((View) finder.findRequiredView(source, R.id.follow_content_parent, "field 'llfcParent'"), R.id.follow_content_parent, "field 'llfcParent'");
    target.tvFollowContent = finder.castView((View) finder.findRequiredView(source, R.id.follow_content, "field 'tvFollowContent'"), R.id.follow_content, "field 'tvFollowContent'");
    target.tvFollowTime = finder.castView((View) finder.findRequiredView(source, R.id.follow_time, "field 'tvFollowTime'"), R.id.follow_time, "field 'tvFollowTime'");
  }

  /**
   * Reset clears every field that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llccParent = null;
    target.tvComment = null;
    target.tvComName = null;
    target.tvComTime = null;
    target.ivAddCom = null;
    target.llfcParent = null;
    target.tvFollowContent = null;
    target.tvFollowTime = null;
  }
}
