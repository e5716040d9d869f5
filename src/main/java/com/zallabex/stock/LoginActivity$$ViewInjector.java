/*
 * Binds LoginActivity's views for ButterKnife. inject looks up the two input fields and the five
 * buttons in source; findRequiredView throws if one is missing. It then attaches a separate
 * listener object to each button. reset clears only the field references.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import unnamed.LoginSubmitClickListener;
import unnamed.LoginForgetPwdClickListener;
import unnamed.LoginWechatClickListener;
import unnamed.LoginWeiboClickListener;
import unnamed.LoginQqClickListener;

/**
 * Injection that is generated for {@link LoginActivity}.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {

  /**
   * Each button listener gets this injector and the target. The description strings passed to
   * findRequiredView only name the member in error messages.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etUsername = (EditText) finder.castView((View) finder.findRequiredView(
      source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");

    target.etPassword = (EditText) finder.castView((View) finder.findRequiredView(
      source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");

    View viewLogin = finder.findRequiredView(source,
      R.id.btn_login, "method 'onClick'");
    viewLogin.setOnClickListener(new LoginSubmitClickListener(this, target));

    View forgetPwd = finder.findRequiredView(source,
    R.id.btn_forget_pwd, "method 'onClick'");
    forgetPwd.setOnClickListener(new LoginForgetPwdClickListener(this, target));

    View btnWeChat = finder.findRequiredView(source,
      R.id.btn_wechat, "method 'onClickOtherLogin'");
    btnWeChat.setOnClickListener(new LoginWechatClickListener(this, target));

    View btnQQ = finder.findRequiredView(source,
      R.id.btn_qq, "method 'onClickOtherLogin'");
    btnQQ.setOnClickListener(new LoginQqClickListener(this, target));

    View btnWeibo = finder.findRequiredView(source,
      R.id.btn_weibo, "method 'onClickOtherLogin'");
    btnWeibo.setOnClickListener(new LoginWeiboClickListener(this, target));
  }

  /**
   * Listeners set on the buttons stay in place; only the two EditText references are cleared.
   */
  @Override
  public void reset(T target) {
    target.etUsername = null;
    target.etPassword = null;
  }
}
