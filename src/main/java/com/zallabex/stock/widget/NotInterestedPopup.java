/*
 * Popup with a close button and a delete button, inflated from popup_not_interested. The
 * constructor measures the inflated view unconstrained to record its natural width, injects the
 * two buttons, sets the content, then calls initWindow. initWindow needs the injected buttons,
 * because it attaches NotInterestedConfirmListener to delete and NotInterestedCancelListener to
 * close, each given this popup.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;

import unnamed.NotInterestedCancelListener;
import unnamed.NotInterestedConfirmListener;

public class NotInterestedPopup extends PopupWindow {

  @InjectView(R.id.close) View close;

  @InjectView(R.id.delete) public View delete;

  public View.OnClickListener clickListener;

  float measuredWidth = 0;

  private Activity activity;

  public NotInterestedPopup(Activity activity) {
    super();
    this.activity = activity;
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.popup_not_interested, null);
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Records the width before the window is shown; getMeasuredwidth returns it.
    measuredWidth = view.getMeasuredWidth();

    ButterKnife.inject(this, view);
    setContentView(view);
    initWindow();
  }

  public void setOnClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public float getMeasuredwidth() {
    return measuredWidth;
  }


  void initWindow() {
    setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    // Replaces the style set two lines above, so only this last animation style applies.
    setAnimationStyle(R.style.anim_swipe_right);

    delete.setOnClickListener(new NotInterestedConfirmListener(this));
    close.setOnClickListener(new NotInterestedCancelListener(this));
  }
}
