/*
 * Binds the row's comment button onto the message-center ItemManager after the parent injector
 * binds the shared comment-row views, and clears it again on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class MessageCenterActivityFragment$ItemManager$$ViewInjector<T extends MessageCenterActivityFragment.ItemManager> extends CommentItemManager$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails if the row lacks btn_comment; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
    target.btnComment = view;
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.btnComment = null;
  }
}
