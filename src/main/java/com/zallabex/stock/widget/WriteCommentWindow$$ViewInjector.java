/*
 * Binds WriteCommentWindow's views and click handlers from the inflated layout. inject looks up
 * each view by id and stores the five views the window reads into its fields. It attaches listener
 * objects, each built with this injector and the target, to six views. reset clears those five
 * fields afterwards.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.WriteCommentAtClickListener;
import unnamed.WriteCommentCheckedListener;
import unnamed.WriteCommentDollarClickListener;
import unnamed.WriteCommentInputClickListener;
import unnamed.WriteCommentOutsideClickListener;
import unnamed.WriteCommentSendClickListener;

/**
 * The type bound ties each listener and field assignment to WriteCommentWindow's package-visible
 * fields.
 */
public class WriteCommentWindow$$ViewInjector<T extends com.zallabex.stock.widget.WriteCommentWindow> implements ButterKnife.Injector<T>{
  /**
   * In ButterKnife, findRequiredView fails if an id is absent from source, and the quoted
   * description names the field or method in that error. Views that only take a handler get no
   * field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_container, "field 'mFaceContainer'");
    target.mFaceContainer = finder.castView(view, R.id.face_container, "field 'mFaceContainer'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.page_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.input_area, "field 'mInputArea' and method 'onClick'");
    target.mInputArea = finder.castView(view, R.id.input_area, "field 'mInputArea'");
    view.setOnClickListener(
      new WriteCommentInputClickListener(this, target)
    );
    // btn_face is cast to CompoundButton because it takes a checked-change listener rather than a
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_face, "field 'mBtnFace' and method 'onCheckedChanged'");
    target.mBtnFace = finder.castView(view, R.id.btn_face, "field 'mBtnFace'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new WriteCommentCheckedListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(
      new WriteCommentSendClickListener(this, target)
    );
    // outside_area, btn_dollar and btn_at have only listeners, so reset has no field to clear for
    // them.
    view = finder.findRequiredView(source, R.id.outside_area, "method 'onClick'");
    view.setOnClickListener(
      new WriteCommentOutsideClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_dollar, "method 'onClick'");
    view.setOnClickListener(
      new WriteCommentDollarClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_at, "method 'onClick'");
    view.setOnClickListener(
      new WriteCommentAtClickListener(this, target)
    );
  }
  /**
   * Only the five field references are nulled, and the listeners already set on the views stay
   * attached.
   */
  @Override public void reset(T target) {
    target.mFaceContainer = null;
    target.mPageIndicator = null;
    target.mInputArea = null;
    target.mBtnFace = null;
    target.mBtnSend = null;
  }
}
