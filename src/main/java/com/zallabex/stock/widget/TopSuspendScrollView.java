/*
 * ScrollView that reports its vertical scroll offset to an optional OnScrollListener and feeds
 * every intercepted touch event to a GestureDetector built around a TopSuspendGestureListener. It
 * intercepts a touch only when both the ScrollView's own logic and the detector return true.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.TopSuspendGestureListener;

public class TopSuspendScrollView extends ScrollView {

    private GestureDetector gestureDetector;
    private OnScrollListener scrollListener;

    public TopSuspendScrollView(Context context) {
        this(context, null);
    }

    public TopSuspendScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so the detector exists however the view is
     * created.
     */
    public TopSuspendScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(getContext(), new TopSuspendGestureListener(this));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // both detectors always see the event so ScrollView keeps its touch state
        boolean gestureHandled = gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && gestureHandled;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

}
