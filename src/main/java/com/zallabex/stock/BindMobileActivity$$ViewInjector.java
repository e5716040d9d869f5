/*
 * Binds BindMobileActivity's mobile field, code field and resend button to their views by id, and
 * attaches the click listeners for the resend and done buttons. reset clears the bound fields.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import unnamed.BindMobileBindClickListener;
import unnamed.BindMobileResendClickListener;

public class BindMobileActivity$$ViewInjector<T extends BindMobileActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description if the id is absent from the
		// source, so the layout must contain each of these views.
		target.etMobile = finder.castView((View) finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
		target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
		target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
		view.setOnClickListener(new BindMobileResendClickListener(this,target));
		// btn_done only gets a click listener and has no field, which is why reset leaves it
		// alone.
		view = (View) finder.findRequiredView(source, R.id.btn_done, "method 'onClickBind'");
		view.setOnClickListener(new BindMobileBindClickListener(this,target));
	}

	@Override
	public void reset(T target) {
		target.etMobile = null;
		target.etCode = null;
		target.btnResend = null;
	}
}
