/*
 * Binds the register screen's views into a RegisterActivity and attaches its click handlers.
 * inject looks up each required view in source through the finder and casts the ones kept in
 * fields. For each of the six clickable views it sets a listener built from this injector and the
 * target. reset nulls only the five view fields, and the listeners set on the views stay in place.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.RegisterEulaClickListener;
import unnamed.RegisterResendClickListener;
import unnamed.RegisterDoneClickListener;
import unnamed.RegisterWechatClickListener;
import unnamed.RegisterQqClickListener;
import unnamed.RegisterWeiboClickListener;

public class RegisterActivity$$ViewInjector<T extends com.zallabex.stock.RegisterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field or method that needed the view in that failure.
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tv_eula, "field 'tvEula' and method 'onClick'");
        target.tvEula = (TextView) finder.castView(view, R.id.tv_eula, "field 'tvEula'");
        // view still holds the agreement view here, so the listener goes on the same view just
        // stored in tvEula.
        view.setOnClickListener(new RegisterEulaClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClick'");
        target.btnResend = (Button) finder.castView(view, R.id.btn_resend, "field 'btnResend'");
        view.setOnClickListener(new RegisterResendClickListener(this, target));
        // The done, WeChat, QQ and Weibo views are not stored on the target; they only receive
        // listeners, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.btn_done, "method 'onClick'");
        view.setOnClickListener(new RegisterDoneClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_wechat, "method 'onClickOtherLogin'");
        view.setOnClickListener(new RegisterWechatClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_qq, "method 'onClickOtherLogin'");
        view.setOnClickListener(new RegisterQqClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_weibo, "method 'onClickOtherLogin'");
        view.setOnClickListener(new RegisterWeiboClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.etMobile = null;
        target.etPassword = null;
        target.etCode = null;
        target.tvEula = null;
        target.btnResend = null;
    }
}
