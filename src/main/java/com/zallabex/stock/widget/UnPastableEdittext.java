/*
 * EditText that refuses the paste action from its text context menu while setPasteable(false) is
 * in effect; pasting is allowed by default.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class UnPastableEdittext extends EditText {
  private boolean pasteable = true;

  public void setPasteable(boolean _pasteable) {
    pasteable = _pasteable;
  }

  public boolean getPastable() {
    return pasteable;
  }

  public UnPastableEdittext(Context context) {
    super(context);
  }

  public UnPastableEdittext(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UnPastableEdittext(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTextContextMenuItem(int id) {
    // Returning false reports the paste item as not handled, and super is skipped, so the text
    // stays unchanged.
    if ((!pasteable) && (id == android.R.id.paste)) {
      return false;
    }
    // 其它EditText的Context Menu功能，在这里处理。
    return super.onTextContextMenuItem(id);
  }
}
