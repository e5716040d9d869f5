package com.zallabex.stock.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.SwipeMenuListAdapter;

/**
 * A ListView whose rows swipe left to show the menu buttons that its SwipeMenuCreator builds. A
 * horizontal drag on a row moves that row; a touch elsewhere while a menu is open closes it.
 */
public class SwipeMenuListView extends ListView {
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_CLOSING = 2;
    private static final int TOUCH_STATE_Y = 3;

    public interface SwipeMenuCreator {
        void create(SwipeMenu menu);
    }

    /**
     * Returns true to keep the menu open after the click.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private SwipeMenuLayout openMenuLayout;
    private int touchState = TOUCH_STATE_NONE;
    private float downX;
    private float downY;
    private int touchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuCreator getMenuCreator(SwipeMenuListView listView) {
        return listView.menuCreator;
    }

    public static OnMenuItemClickListener getOnMenuItemClickListener(SwipeMenuListView listView) {
        return listView.onMenuItemClickListener;
    }

    public static SwipeMenuLayout getOpenMenuLayout(SwipeMenuListView listView) {
        return listView.openMenuLayout;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuListAdapter(this, getContext(), adapter));
    }

    /**
     * Every touch starts here: it picks the row under the finger, and takes the gesture over from
     * the row's children once it turns into a horizontal drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_STATE_NONE;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View view = getChildAt(position - getFirstVisiblePosition());
                SwipeMenuLayout touched = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
                if (openMenuLayout != null && openMenuLayout.isOpen() && openMenuLayout != touched) {
                    openMenuLayout.smoothCloseMenu();
                    openMenuLayout = null;
                    touchState = TOUCH_STATE_CLOSING;
                    return true;
                }
                openMenuLayout = touched;
                if (openMenuLayout != null) {
                    openMenuLayout.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsHorizontalDrag(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (touchState == TOUCH_STATE_CLOSING) {
            // The touch that closed a menu does nothing else.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchState = TOUCH_STATE_NONE;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            startsHorizontalDrag(ev);
        }
        if (touchState == TOUCH_STATE_X) {
            openMenuLayout.onSwipe(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchState = TOUCH_STATE_NONE;
            }
            // The list itself neither scrolls nor clicks the row during a swipe.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsHorizontalDrag(MotionEvent ev) {
        if (touchState == TOUCH_STATE_NONE && openMenuLayout != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dx > touchSlop && dx > dy) {
                touchState = TOUCH_STATE_X;
                return true;
            } else if (dy > touchSlop) {
                // A vertical scroll stays one.
                touchState = TOUCH_STATE_Y;
            }
        }
        return false;
    }
}
