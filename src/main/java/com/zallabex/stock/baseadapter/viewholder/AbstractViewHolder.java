/*
 * A base holder whose setView and updateView do nothing. Subclasses find their views in setView
 * and fill them in updateView, called in that order.
 */
package com.zallabex.stock.baseadapter.viewholder;

import android.view.View;

public class AbstractViewHolder {
  // 1. 构造之后, 应该首先调用`setView`方法, 将View与ViewHolder绑定起来
  public void setView(View view) {
  }

  // 2. 之后, 才可以调用`updateView`方法
  public void updateView(Object entity) {
  }
}
