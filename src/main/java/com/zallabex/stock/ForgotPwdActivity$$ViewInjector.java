/*
 * Binds the username EditText and routes the reset button's clicks through
 * ForgotPwdDebouncingClickListener, which is handed this injector and the activity. reset clears
 * only etUsername, because the button is not kept in a field.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.ForgotPwdDebouncingClickListener;

public class ForgotPwdActivity$$ViewInjector<T extends ForgotPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view.setOnClickListener(new ForgotPwdDebouncingClickListener(this, target));
  }
  @Override public void reset(T target) {
    target.etUsername = null;
  }
}
