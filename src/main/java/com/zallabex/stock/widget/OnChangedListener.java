/*
 * Callback that passes a checked state together with the view that changed.
 */
package com.zallabex.stock.widget;

import android.view.View;

public interface OnChangedListener {
  public void OnChanged(boolean CheckState,View v);
}
