package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.CustomPtrGestureListener;

/**
 * A PtrFrameLayout that pulls to refresh only on clearly vertical drags: a move that the gesture
 * listener does not claim as vertical goes straight to the children.
 */
public class CustomPtrFrameLayout extends PtrFrameLayout {
    private GestureDetector gestureDetector;

    public CustomPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new CustomPtrGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean vertical = gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !vertical) {
            return dispatchTouchEventSupper(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
