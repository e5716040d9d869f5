/*
 * ListView that highlights the row under the finger as it moves across rows and reports each newly
 * touched row to an onActionMoveListener. onTouchEvent maps the touch point to an adapter position
 * and swaps row backgrounds through setRowBackground. It keeps lastPosition so that the listener
 * call and the background swap happen only when the finger enters a different row. ListView's own
 * touch handling is not called here.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zallabex.stock.R;

public class TouchSelectListView extends ListView {

    private onActionMoveListener actionMoveListener;
    /**
     * Adapter position of the currently highlighted row, or INVALID_POSITION (-1) when there is
     * none.
     */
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

        // position is an adapter index. It is offset by the first visible position to find the
        // row's child view.
        int position = pointToPosition((int) event.getX(), (int) event.getY());

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel restores the highlighted row and clears the state even when the point is
            // outside every row.
            if (showTouchBackground && lastPosition != INVALID_POSITION) {
                setRowBackground(lastPosition, R.drawable.touch_select_list_item_bg);
            }
            lastPosition = INVALID_POSITION;
            return true;
        }

        // Touches outside any row return before the state update, so lastPosition and its
        // highlight are kept.
        if (position == INVALID_POSITION)
            return false;

        if (position != lastPosition) {
            if (showTouchBackground) {
                setRowBackground(position, R.drawable.touch_select_list_item_bg_tapped);

                // 当上一次选中的不为空白，恢复成原先样式
                if (lastPosition != INVALID_POSITION) {
                    setRowBackground(lastPosition, R.drawable.touch_select_list_item_bg);
                }
            }
        }

        // Example: a down touch on row 2 highlights it and reports 2; moving onto row 3 highlights
        // 3, restores 2 and reports 3; lifting on row 3 restores it and resets lastPosition.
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
                setRowBackground(position, R.drawable.touch_select_list_item_bg);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {

            if (showTouchBackground) {
                setRowBackground(position, R.drawable.touch_select_list_item_bg);
            }
        }

        // An up touch clears this so the next tap on the same row highlights again. Invalid
        // positions return early.
        lastPosition = event.getAction() == MotionEvent.ACTION_UP ? INVALID_POSITION : position;

        return true;
    }

    private void setRowBackground(int position, int resId) {
        // Off-screen rows have no child view, so a null child is skipped.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            child.setBackgroundResource(resId);
        }
    }

    public interface onActionMoveListener {
        public void onTapped(int position, Object item);
    }

}
