/*
 * Binds the eight views of the open-account dialog's layout into the dialog's public fields and
 * clears them again. These are the buttons, the close image, the name text, the avatar view and
 * two frame layouts. Each id in inject must exist in source and match the field's type, or the
 * finder fails with an error naming the field.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

// Generated code from Butter Knife. Do not modify!
public class OpenAccountDialog$$ViewInjector<T extends OpenAccountDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.openAccount, "field 'openAccount'");
    target.openAccount = finder.castView(view, R.id.openAccount, "field 'openAccount'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.me_icon, "field 'me_icon'");
    target.me_icon = finder.castView(view, R.id.me_icon, "field 'me_icon'");
    view = finder.findRequiredView(source, R.id.open_a, "field 'btnGotoA'");
    target.btnGotoA = finder.castView(view, R.id.open_a, "field 'btnGotoA'");
    view = finder.findRequiredView(source, R.id.open_us, "field 'btnGotoUS'");
    target.btnGotoUS = finder.castView(view, R.id.open_us, "field 'btnGotoUS'");
    view = finder.findRequiredView(source, R.id.fl_open, "field 'fl_open'");
    target.fl_open = finder.castView(view, R.id.fl_open, "field 'fl_open'");
    view = finder.findRequiredView(source, R.id.fl_goto_account, "field 'fl_goto_account'");
    target.fl_goto_account = finder.castView(view, R.id.fl_goto_account, "field 'fl_goto_account'");
  }

  /**
   * Nulls every field that inject set, so the dialog stops holding views from a discarded layout.
   * Any later use of those fields before another inject meets null.
   */
  @Override public void reset(T target) {
    target.openAccount = null;
    target.close = null;
    target.tv_name = null;
    target.me_icon = null;
    target.btnGotoA = null;
    target.btnGotoUS = null;
    target.fl_open = null;
    target.fl_goto_account = null;
  }
}
