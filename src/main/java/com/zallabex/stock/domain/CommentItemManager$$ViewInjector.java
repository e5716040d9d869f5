/*
 * Connects one comment row's views to a CommentItemManager: inject looks each view up by id in
 * source, stores it in the matching field of target, and attaches a listener that holds both this
 * injector and target. reset undoes only the field side, so the fields can be read only after
 * inject, and they are null again after reset.
 */
package com.zallabex.stock.domain;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.CommentCheckedChangeListener;
import unnamed.CommentDebouncedClickListener;
import unnamed.CommentLikeClickListener;
import unnamed.CommentMoreClickListener;
import unnamed.CommentViewClickListener;

/**
 * Binds the comment row's views and routes the avatar, praise, delete and reply clicks to
 * onClick, and the folding box's check changes to onCheckedChanged. Every view is required.
 */
public class CommentItemManager$$ViewInjector<T extends CommentItemManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field and method this id serves, for the error reported when
    // source has no such view; castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.basket_comment_avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.basket_comment_avatar, "field 'avatar'");
    view.setOnClickListener(
      new CommentViewClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.name, "field 'username'");
    target.username = finder.castView(view, R.id.name, "field 'username'");
    view = finder.findRequiredView(source, R.id.time, "field 'createAt'");
    target.createAt = finder.castView(view, R.id.time, "field 'createAt'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.original_comment_content, "field 'originalContent'");
    target.originalContent = finder.castView(view, R.id.original_comment_content, "field 'originalContent'");
    view = finder.findRequiredView(source, R.id.btn_praise, "field 'praiseCount' and method 'onClick'");
    target.praiseCount = finder.castView(view, R.id.btn_praise, "field 'praiseCount'");
    view.setOnClickListener(
      new CommentLikeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_read_all, "field 'foldingBtn' and method 'onCheckedChanged'");
    // The same view is cast to CompoundButton because only that type accepts an
    // OnCheckedChangeListener.
    target.foldingBtn = finder.castView(view, R.id.btn_read_all, "field 'foldingBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CommentCheckedChangeListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view.setOnClickListener(
      new CommentDebouncedClickListener(this, target)
    );
    // btn_comment only gets the click here; subclasses that show it bind it as a field.
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    // No field keeps this view, so only the view itself holds the listener.
    view.setOnClickListener(
      new CommentMoreClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    // Only the eight field references are cleared; the listeners set in inject stay on their
    // views.
    target.avatar = null;
    target.username = null;
    target.createAt = null;
    target.content = null;
    target.originalContent = null;
    target.praiseCount = null;
    target.foldingBtn = null;
    target.deleteBtn = null;
  }
}
