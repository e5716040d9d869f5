package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.zallabex.stock.R;

/**
 * ListView that highlights the row under the finger and reports each row the finger enters.
 */
public class TouchSelectListView extends ListView {

    private onActionMoveListener actionMoveListener;
    private int lastPosition = -1;
    private boolean showTouchBackground = true;

    public TouchSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionMoveListener(onActionMoveListener listener) {
        actionMoveListener = listener;
    }

    public void setShowTouchBackground(boolean show) {
        showTouchBackground = show;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // position is used both as an adapter index and as a child index. These match only while
        // the list shows from its first row.
        int position = pointToPosition((int) event.getX(), (int) event.getY());

        // A touch outside any row is not consumed, and lastPosition stays as it was.
        if (position == INVALID_POSITION)
            return false;

        // The highlight moves only when the finger enters a different row.
        if (position != lastPosition) {
            if (showTouchBackground) {
                getChildAt(position).setBackgroundResource(R.drawable.touch_select_list_item_bg_tapped);

                // 当上一次选中的不为空白，恢复成原先样式
                if (lastPosition != INVALID_POSITION) {
                    getChildAt(lastPosition).setBackgroundResource(R.drawable.touch_select_list_item_bg);
                }
            }
        }

        // A down touch always reports. A move reports only on entering a new row, so each row
        // fires once per pass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (actionMoveListener != null) {
                actionMoveListener.onTapped(position, getAdapter().getItem(position));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (position != lastPosition) {
                if (actionMoveListener != null) {
                    actionMoveListener.onTapped(position, getAdapter().getItem(position));
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (showTouchBackground) {
                getChildAt(position).setBackgroundResource(R.drawable.touch_select_list_item_bg);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {

            if (showTouchBackground) {
                getChildAt(position).setBackgroundResource(R.drawable.touch_select_list_item_bg);
            }
        }

        // This is never -1 again after the first touch on a row, because invalid positions return
        // early.
        lastPosition = position;

        return true;
    }

    public interface onActionMoveListener {
        public void onTapped(int position, Object item);
    }

}
