package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.CommonItemView;

public class AccountBindingActivity$$ViewInjector<T extends com.zallabex.stock.AccountBindingActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the layout lacks an id, so all five rows must exist. castView
    // casts each view to its field's type.
    View view;
    view = finder.findRequiredView(source, R.id.mail, "field 'mMail'");
    target.mMail = finder.castView(view, R.id.mail, "field 'mMail'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'mWeibo'");
    target.mWeibo = finder.castView(view, R.id.weibo, "field 'mWeibo'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'mWechat'");
    target.mWechat = finder.castView(view, R.id.wechat, "field 'mWechat'");
    view = finder.findRequiredView(source, R.id.qq, "field 'mQQ'");
    target.mQQ = finder.castView(view, R.id.qq, "field 'mQQ'");
  }

  @Override
  public void reset(T target) {
    target.mMail = null;
    target.mPhone = null;
    target.mWeibo = null;
    target.mWechat = null;
    target.mQQ = null;
  }
}
