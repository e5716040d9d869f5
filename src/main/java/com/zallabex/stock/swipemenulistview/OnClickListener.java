package com.zallabex.stock.swipemenulistview;

import android.view.View;

/**
 * The click listener that SwipeMenuView implements for its menu buttons.
 */
public interface OnClickListener extends View.OnClickListener {
}
