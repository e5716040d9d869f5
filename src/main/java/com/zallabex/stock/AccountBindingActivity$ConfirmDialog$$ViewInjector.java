package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.ConfirmDialogFirstClickListener;
import unnamed.ConfirmDialogSecondClickListener;

public class AccountBindingActivity$ConfirmDialog$$ViewInjector<T extends com.zallabex.stock.AccountBindingActivity.ConfirmDialog>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.content, "field 'tvContent'");
    // Both buttons get listeners that route the click to target.onClick.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(
        new ConfirmDialogFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(
        new ConfirmDialogSecondClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    target.tvContent = null;
  }
}
