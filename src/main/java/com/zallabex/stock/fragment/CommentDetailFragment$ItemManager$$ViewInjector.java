/*
 * Binds the second delete button and the source label of a comment row, after the parent injector
 * has bound the inherited views. inject looks up each view in the source, stores it on the
 * target's field and attaches a click listener to it. reset clears both fields after the parent's
 * reset.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

import unnamed.CommentItemClickHandler;
import unnamed.CommentItemLabelClickHandler;

public class CommentDetailFragment$ItemManager$$ViewInjector<T extends CommentDetailFragment.ItemManager> extends CommentItemManager$$ViewInjector<T> {
  /**
   * findRequiredView throws when an id is missing from the row, so the row layout must contain
   * both btn_delete2 and label_type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_delete2, "field 'btnDelete2' and method 'onClick'");
    target.btnDelete2 = finder.castView(view, R.id.btn_delete2, "field 'btnDelete2'");
    view.setOnClickListener(
      new CommentItemClickHandler(this, target)
    );
    view = finder.findRequiredView(source, R.id.label_type, "field 'label' and method 'onClick'");
    target.label = finder.castView(view, R.id.label_type, "field 'label'");
    view.setOnClickListener(
      new CommentItemLabelClickHandler(this, target)
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulls both fields so the target stops holding these views.
    target.btnDelete2 = null;
    target.label = null;
  }
}
