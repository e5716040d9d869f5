/*
 * Binds the form's three input fields, the EULA text and the resend button into the activity. It
 * attaches click listeners to the EULA text, the resend button and the done button, and each
 * listener is given this injector and the target. The done button gets a listener but no field, so
 * reset nulls only the five bound fields and leaves the listeners attached to their views.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.Register3rdPartyDoneClickListener;
import unnamed.Register3rdPartyEulaClickListener;
import unnamed.Register3rdPartyResendClickListener;

public class Register3rdPartyActivity$$ViewInjector<T extends com.zallabex.stock.Register3rdPartyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.etMobile = finder.castView((View) finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    View view;
    // The description names both the field and the click method, so the error for a missing view
    // mentions both.
    view = finder.findRequiredView(source, R.id.tv_eula, "field 'tvEula' and method 'onClick'");
    target.tvEula = finder.castView(view, R.id.tv_eula, "field 'tvEula'");
    view.setOnClickListener(new Register3rdPartyEulaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClick'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    view.setOnClickListener(new Register3rdPartyResendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    view.setOnClickListener(new Register3rdPartyDoneClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.etMobile = null;
    target.etPassword = null;
    target.etCode = null;
    target.tvEula = null;
    target.btnResend = null;
  }
}
