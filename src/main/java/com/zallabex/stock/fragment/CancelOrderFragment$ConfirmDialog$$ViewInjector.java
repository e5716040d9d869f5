/*
 * Binds the confirmation dialog's views for ButterKnife. inject looks up the cancel and OK buttons
 * and gives each its own click listener, built from this injector and the dialog. It then collects
 * five text views into the dialog's tvs array, and reset clears that array again. The quoted
 * strings only describe each binding for findRequiredView's error reporting.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.ConfirmDialogCancelClick;
import unnamed.ConfirmDialogOkClick;

public class CancelOrderFragment$ConfirmDialog$$ViewInjector<T extends CancelOrderFragment.ConfirmDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelBtnClick'");
    view.setOnClickListener(
      new ConfirmDialogCancelClick(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkBtnClick'");
    view.setOnClickListener(
      new ConfirmDialogOkClick(this, target)
    );
    // Array order follows the ids listed, so tvs[0] is grid_01 and tvs[4] is grid_41, matching the
    // indexes the dialog fills.
    target.tvs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.grid_01, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_11, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_21, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_31, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_41, "field 'tvs'")
      );
  }

  @Override public void reset(T target) {
    target.tvs = null;
  }
}
