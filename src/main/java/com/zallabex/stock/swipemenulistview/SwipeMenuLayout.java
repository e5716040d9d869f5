package com.zallabex.stock.swipemenulistview;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.SwipeMenuGestureListener;

/**
 * A list row: the content view, with the menu view lying to its right. Swiping left by up to the
 * menu's width slides both left and uncovers the menu.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private View contentView;
    private SwipeMenuView menuView;
    private int state = STATE_CLOSE;

    /**
     * How far, in pixels, the content is slid left: 0 closed, the menu's width open.
     */
    private int offset;
    private int downX;
    private boolean isFling;
    private int minFlingDistance;
    private int maxFlingVelocity;
    private GestureDetector gestureDetector;
    private Scroller scroller;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        menuView.setLayout(this);
        gestureDetector = new GestureDetector(getContext(), new SwipeMenuGestureListener(this));
        scroller = new Scroller(getContext());
        // A left fling of more than 15dp, faster than 500dp/s (velocity is negative leftwards),
        // opens the menu whatever the distance.
        minFlingDistance = dp2px(15);
        maxFlingVelocity = -dp2px(500);
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(contentView);
        addView(menuView);
    }

    public static void setFling(SwipeMenuLayout layout, boolean fling) {
        layout.isFling = fling;
    }

    public static int getMinFlingDistance(SwipeMenuLayout layout) {
        return layout.minFlingDistance;
    }

    public static int getMaxFlingVelocity(SwipeMenuLayout layout) {
        return layout.maxFlingVelocity;
    }

    public View getContentView() {
        return contentView;
    }

    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    /**
     * Follows a swipe that SwipeMenuListView hands over. On release the menu opens when it was
     * flung left or is more than half uncovered, else it closes.
     */
    public boolean onSwipe(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                isFling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dis = (int) (downX - event.getX());
                if (state == STATE_OPEN) {
                    dis += menuView.getMeasuredWidth();
                }
                swipe(dis);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isFling || offset > menuView.getMeasuredWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
        }
        return true;
    }

    private void swipe(int dis) {
        offset = Math.max(0, Math.min(dis, menuView.getMeasuredWidth()));
        layoutChildren();
    }

    public void smoothOpenMenu() {
        state = STATE_OPEN;
        scroller.startScroll(offset, 0, menuView.getMeasuredWidth() - offset, 0, 350);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        state = STATE_CLOSE;
        scroller.startScroll(offset, 0, -offset, 0, 350);
        postInvalidate();
    }

    public void closeMenu() {
        scroller.abortAnimation();
        state = STATE_CLOSE;
        swipe(0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            swipe(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(contentView.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
