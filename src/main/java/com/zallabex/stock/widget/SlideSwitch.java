package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.R;

import unnamed.SlideSwitchAnimationTask;
import unnamed.SlideSwitchHandler;

/**
 * An on/off switch whose round knob is dragged or tapped from one side to the other. The track
 * fills with the theme colour as the knob moves right. A drag that ends past the middle, or a tap,
 * lets the knob slide to its side on a worker thread, and the listener then hears open or close on
 * the thread that created the switch.
 */
public class SlideSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF backRect = new RectF();
    private final RectF frontRect = new RectF();

    private int themeColor;
    private int offColor;
    private boolean isOpen;

    /**
     * The knob's left edge now (currentX), at rest on the left (minX) and on the right (maxX), and
     * where the current drag began (startX), in pixels.
     */
    private int currentX;
    private int minX;
    private int maxX;
    private int startX;
    private int slideAlpha;

    private int eventStartX;
    private int eventLastX;

    private SlideListener listener;
    private final Handler handler;
    private Thread animationThread;

    public interface SlideListener {
        void open();

        void close();
    }

    // Static accessors for the animation task and the handler.
    public static SlideListener getListener(SlideSwitch view) {
        return view.listener;
    }

    public static int getCurrentX(SlideSwitch view) {
        return view.currentX;
    }

    public static void setCurrentX(SlideSwitch view, int x) {
        view.currentX = x;
    }

    public static int getMaxX(SlideSwitch view) {
        return view.maxX;
    }

    public static int getMinX(SlideSwitch view) {
        return view.minX;
    }

    public static void setStartX(SlideSwitch view, int x) {
        view.startX = x;
    }

    public static void increaseX(SlideSwitch view, int step) {
        view.currentX += step;
    }

    public static void decreaseX(SlideSwitch view, int step) {
        view.currentX -= step;
    }

    public static void setSlideAlpha(SlideSwitch view, int alpha) {
        view.slideAlpha = alpha;
    }

    public static void setOpenState(SlideSwitch view, boolean open) {
        view.isOpen = open;
    }

    /**
     * Safe to call from the animation thread.
     */
    public static void refresh(SlideSwitch view) {
        view.postInvalidate();
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeColor = getResources().getColor(R.color.color_blue);
        offColor = getResources().getColor(R.color.lock_pattern_view_regular_color);
        handler = new SlideSwitchHandler(this);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return isOpen;
    }

    /**
     * Puts the knob on its side at once, without animation and without telling the listener.
     */
    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        initPositions();
        invalidate();
    }

    private void initPositions() {
        minX = 0;
        maxX = Math.max(0, getWidth() - getHeight());
        currentX = isOpen ? maxX : minX;
        startX = currentX;
        slideAlpha = isOpen ? 255 : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPositions();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radius = height / 2f;

        backRect.set(0, 0, width, height);
        paint.setColor(offColor);
        paint.setAlpha(255);
        canvas.drawRoundRect(backRect, radius, radius, paint);
        // The theme colour fades in over the grey track as the knob moves right.
        paint.setColor(themeColor);
        paint.setAlpha(slideAlpha);
        canvas.drawRoundRect(backRect, radius, radius, paint);

        int gap = Math.max(1, height / 10);
        frontRect.set(currentX + gap, gap, currentX + height - gap, height - gap);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(255);
        canvas.drawRoundRect(frontRect, radius, radius, paint);
    }

    /**
     * A move shorter than 3 px counts as a tap and flips the switch; a drag settles on the side
     * the knob is nearer to.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                eventStartX = (int) event.getRawX();
                eventLastX = eventStartX;
                startX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                eventLastX = (int) event.getRawX();
                currentX = startX + eventLastX - eventStartX;
                if (currentX < minX) {
                    currentX = minX;
                }
                if (currentX > maxX) {
                    currentX = maxX;
                }
                slideAlpha = maxX == 0 ? 0 : (int) (255f * currentX / maxX);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eventLastX = (int) event.getRawX();
                boolean toRight;
                if (Math.abs(eventLastX - eventStartX) < 3) {
                    toRight = !isOpen;
                } else {
                    toRight = currentX > maxX / 2;
                }
                moveToDest(toRight);
                break;
        }
        return true;
    }

    private void moveToDest(boolean toRight) {
        if (animationThread != null && animationThread.isAlive()) {
            return;
        }
        animationThread = new Thread(new SlideSwitchAnimationTask(this, toRight, handler));
        animationThread.start();
    }
}
