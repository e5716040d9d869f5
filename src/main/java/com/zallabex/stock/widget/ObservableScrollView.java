/*
 * ScrollView that passes every scroll change to a ScrollListener. It also reports a direction,
 * SCROLL_UP or SCROLL_DOWN, but only when the direction changes. Two flags remember which
 * direction was last reported, so repeated moves the same way stay silent.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 实现了一些回调方法的ScrollView.
 */
public class ObservableScrollView extends ScrollView {
    public static final int SCROLL_UP = 1;
    /**
     * Equals 16, a bit separate from SCROLL_UP.
     */
    public static final int SCROLL_DOWN = 1 << 4;

    private ScrollListener scrollListener;
    private boolean scrollUpNotified = false;
    private boolean scrollDownNotified = false;

    public ObservableScrollView(Context context) {
        super(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在 ScrollView 滚动时会调用的方法.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldl, int oldt) {
        super.onScrollChanged(x, y, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScroll(x, y, oldl, oldt);
        }

        // Negative positions skip the direction checks, although onScroll has already been called.
        if (oldt < 0 || y < 0) {
            return;
        }

        // Moves under 3 pixels are ignored. Example: a top going from 100 to 98 reports nothing,
        // while 100 to 96 reports SCROLL_UP once. Later upward moves stay silent until a downward
        // move of 3 or more reports SCROLL_DOWN.
        if (oldt > y && Math.abs(oldt - y) >= 3) {
            if (scrollListener != null && !scrollUpNotified) {
                scrollListener.scrollOrientation(SCROLL_UP);
                scrollUpNotified = true;
                scrollDownNotified = false;
            }
        } else if (oldt < y && Math.abs(oldt - y) >= 3) {
            if (scrollListener != null && !scrollDownNotified) {
                scrollListener.scrollOrientation(SCROLL_DOWN);
                scrollUpNotified = false;
                scrollDownNotified = true;
            }
        }
    }

    /**
     * 设置回调接口
     */
    public void setScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    //子控件获得焦点时不自动滚动
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }


    public interface ScrollListener {
        /**
         * 滚动事件.根据此方法，判断是否滑动到底端.
         */
        void onScroll(int x, int y, int oldX, int oldY);

        /**
         * 滚动事件，判断当前的滚动方向.
         */
        void scrollOrientation(int scrollFlag);
    }

}
