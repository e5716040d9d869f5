/*
 * Copies the six views of the SMS code dialog's layout into the dialog's fields and clears them
 * again. inject looks up each id in source through the finder and casts the view to the field's
 * type, and reset nulls the same six fields so the dialog stops holding those views.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

// Generated code from Butter Knife. Do not modify!
public class MessageCertifyDialog$$ViewInjector<T extends MessageCertifyDialog> implements ButterKnife.Injector<T> {
  /**
   * Each view is required. An id absent from source makes the finder fail with an error naming the
   * field, and a view of another type fails in castView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_certify_title, "field 'tv_message_certify_title'");
    target.tv_message_certify_title = finder.castView(view, R.id.message_certify_title, "field 'tv_message_certify_title'");
    view = finder.findRequiredView(source, R.id.certify_notice, "field 'tv_certify_notice'");
    target.tv_certify_notice = finder.castView(view, R.id.certify_notice, "field 'tv_certify_notice'");
    view = finder.findRequiredView(source, R.id.close, "field 'img_close'");
    target.img_close = finder.castView(view, R.id.close, "field 'img_close'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btn_resend'");
    target.btn_resend = finder.castView(view, R.id.btn_resend, "field 'btn_resend'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
    target.btn_done = finder.castView(view, R.id.btn_done, "field 'btn_done'");
  }

  @Override public void reset(T target) {
    target.tv_message_certify_title = null;
    target.tv_certify_notice = null;
    target.img_close = null;
    target.et_code = null;
    target.btn_resend = null;
    target.btn_done = null;
  }
}
