package com.zallabex.stock.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScrollerFlingRunnable;
import unnamed.ScrollerSpinRunnable;

/**
 * A wheel of text rows, five in view, whose middle row is the selected one. setData fills it and
 * selects the first row; setDefault selects a row. A drag moves the rows; on release they settle
 * so that the nearest row sits in the middle (a quick flick first spins them on), and the listener
 * hears endSelect with that row's position and text. Settling runs on a worker thread, so
 * endSelect is called there.
 */
public class ScrollerNumberPicker extends View {
    private static final int ITEM_NUMBER = 5;
    /**
     * A release within this many ms of the touch, after a move of more than one row, is a flick.
     */
    private static final long FAST_MOVE_TIME = 200;

    /**
     * Replaced as a whole by setData, so a worker thread that walks the old list is not disturbed.
     */
    private volatile ArrayList<ScrollerItem> items = new ArrayList<ScrollerItem>();
    private volatile int itemHeight;
    private int controlHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float normalFont;
    private float selectedFont;
    private int normalColor;
    private int selectedColor;

    private int downY;
    private long downTime;
    /**
     * The thread that last spun or settled the rows; a touch that begins while it runs is ignored.
     */
    private Thread settleThread;
    private boolean tracking;

    private OnSelectListener onSelectListener;

    /**
     * Redraws the picker for the settling threads (message what 1).
     */
    public Handler handler = new RefreshHandler(this);

    public interface OnSelectListener {
        /**
         * The rows have settled with the row at position id, showing text, in the middle.
         */
        void endSelect(int id, String text);

        /**
         * A drag has brought the row at position id to the middle.
         */
        void selecting(int id, String text);
    }

    /**
     * One row: its position in the data (index), its text, and its distance from the middle in
     * pixels (y), which scroll changes.
     */
    public class ScrollerItem {
        public int index;
        public String text;
        int y;
        /**
         * Extra distance while a drag or spin is under way; added to y when the move ends.
         */
        int move;

        ScrollerItem(int index, String text) {
            this.index = index;
            this.text = text;
        }

        public void scroll(int distance) {
            y += distance;
        }

        int position() {
            return y + move;
        }

        /**
         * True for the one row whose centre lies within half a row of the middle.
         */
        public boolean isAtCenter() {
            int half = itemHeight / 2;
            int position = position();
            return position > -half && position <= half;
        }
    }

    // Static accessors for the settling runnables.
    public static List getItems(ScrollerNumberPicker picker) {
        return picker.items;
    }

    public static int getItemHeight(ScrollerNumberPicker picker) {
        return picker.itemHeight;
    }

    public static OnSelectListener getOnSelectListener(ScrollerNumberPicker picker) {
        return picker.onSelectListener;
    }

    /**
     * Shifts every row by offset for the time being, no further than the first or last row can go.
     */
    public static void moveOffset(ScrollerNumberPicker picker, int offset) {
        int clamped = picker.clampOffset(offset);
        for (ScrollerItem item : picker.items) {
            item.move = clamped;
        }
        picker.handler.sendEmptyMessage(1);
    }

    /**
     * Moves every row by offset for good, no further than the first or last row can go.
     */
    public static void setOffset(ScrollerNumberPicker picker, int offset) {
        int clamped = picker.clampOffset(offset);
        for (ScrollerItem item : picker.items) {
            item.y += clamped;
            item.move = 0;
        }
        picker.handler.sendEmptyMessage(1);
    }

    /**
     * Settles the rows after a spin, on the calling thread.
     */
    public static void onScrollFinished(ScrollerNumberPicker picker) {
        new ScrollerFlingRunnable(picker, picker.settleDelta()).run();
    }

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        normalFont = 14 * scaledDensity;
        selectedFont = 18 * scaledDensity;
        normalColor = getResources().getColor(R.color.color_9);
        selectedColor = getResources().getColor(R.color.color_3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.lock_pattern_view_regular_color));
        linePaint.setStrokeWidth(density);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * One row per element, showing its toString(); the first row is selected. Null is taken as no
     * rows.
     */
    public void setData(List<?> data) {
        ArrayList<ScrollerItem> newItems = new ArrayList<ScrollerItem>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ScrollerItem item = new ScrollerItem(i, String.valueOf(data.get(i)));
                item.y = i * itemHeight;
                newItems.add(item);
            }
        }
        items = newItems;
        handler.sendEmptyMessage(1);
    }

    /**
     * Puts the row at this position in the middle, without telling the listener. A position
     * outside the data is ignored.
     */
    public void setDefault(int index) {
        ArrayList<ScrollerItem> current = items;
        if (index < 0 || index >= current.size()) {
            return;
        }
        for (ScrollerItem item : current) {
            item.y = (item.index - index) * itemHeight;
            item.move = 0;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * The position of the row in the middle, or -1 when there is none.
     */
    public int getSelected() {
        for (ScrollerItem item : items) {
            if (item.isAtCenter()) {
                return item.index;
            }
        }
        return -1;
    }

    /**
     * The text of the row in the middle, or "" when there is none.
     */
    public String getSelectedText() {
        for (ScrollerItem item : items) {
            if (item.isAtCenter()) {
                return item.text;
            }
        }
        return "";
    }

    /**
     * Limits a shift of all rows so the first row goes no lower and the last no higher than the
     * middle.
     */
    private int clampOffset(int offset) {
        ArrayList<ScrollerItem> current = items;
        if (current.isEmpty()) {
            return 0;
        }
        int first = current.get(0).y;
        int last = current.get(current.size() - 1).y;
        if (first + offset > 0) {
            offset = -first;
        }
        if (last + offset < 0) {
            offset = -last;
        }
        return offset;
    }

    /**
     * The delta to hand ScrollerFlingRunnable so the row nearest the middle ends there: the
     * runnable moves the rows one pixel less than the size of its delta.
     */
    private int settleDelta() {
        int distance = 0;
        int best = Integer.MAX_VALUE;
        for (ScrollerItem item : items) {
            int position = item.position();
            if (Math.abs(position) < best) {
                best = Math.abs(position);
                distance = -position;
            }
        }
        return distance >= 0 ? distance + 1 : distance - 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int selected = getSelected();
        controlHeight = h;
        if (h > 0) {
            itemHeight = h / ITEM_NUMBER;
        }
        // Rows were placed with the old row height; the same row stays selected.
        ArrayList<ScrollerItem> current = items;
        for (ScrollerItem item : current) {
            item.y = (item.index - Math.max(selected, 0)) * itemHeight;
            item.move = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int middle = controlHeight / 2;
        for (ScrollerItem item : items) {
            int centerY = middle + item.position();
            if (centerY < -itemHeight || centerY > controlHeight + itemHeight) {
                continue;
            }
            boolean selected = item.isAtCenter();
            textPaint.setTextSize(selected ? selectedFont : normalFont);
            textPaint.setColor(selected ? selectedColor : normalColor);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(item.text, getWidth() / 2f, baseline, textPaint);
        }
        float top = middle - itemHeight / 2f;
        float bottom = middle + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tracking = settleThread == null || !settleThread.isAlive();
        }
        if (!tracking) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset(this, y - downY);
                if (onSelectListener != null) {
                    for (ScrollerItem item : items) {
                        if (item.isAtCenter()) {
                            onSelectListener.selecting(item.index, item.text);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int move = y - downY;
                setOffset(this, move);
                if (System.currentTimeMillis() - downTime < FAST_MOVE_TIME && Math.abs(move) > itemHeight) {
                    settleThread = new Thread(new ScrollerSpinRunnable(this, move));
                } else {
                    settleThread = new Thread(new ScrollerFlingRunnable(this, settleDelta()));
                }
                settleThread.start();
                tracking = false;
                break;
        }
        return true;
    }

    private static class RefreshHandler extends Handler {
        private final ScrollerNumberPicker picker;

        RefreshHandler(ScrollerNumberPicker picker) {
            super(Looper.getMainLooper());
            this.picker = picker;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                picker.invalidate();
            }
        }
    }
}
