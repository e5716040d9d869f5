package com.zallabex.stock.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell path that LockPatternActivity and LockPatternUnlockActivity store and check: a drag
 * over the 3x3 grid, read as patternToString gives it when the finger lifts.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

    /** 300 x 300 px: cell (row, column) has its centre at (50 + 100 * column, 50 + 100 * row). */
    private LockPatternView view;
    private final List<String> detected = new ArrayList<String>();
    private final List<String> added = new ArrayList<String>();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new LockPatternView(activity);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
                added.add(LockPatternView.patternToString(pattern));
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                detected.add(LockPatternView.patternToString(pattern));
            }
        });
    }

    @Test
    public void dragAddsCellsInOrderOnceEach() {
        // 0 -> 1 -> 4 -> back over 1 -> 5; the space between two cells hits none.
        drag(cell(0), cell(1), new float[]{150, 100}, cell(4), cell(1), cell(5));
        assertEquals("0145", last(detected));
        assertEquals("[0, 01, 014, 0145]", added.toString());

        // A new drag starts a new pattern; the points batched into one move are all checked.
        long t = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
        MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 150, 0);
        move.addBatch(t + 20, 150, 150, 1, 1, 0);
        move.addBatch(t + 30, 250, 150, 1, 1, 0);
        dispatch(move);
        dispatch(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250, 150, 0));
        assertEquals("6345", last(detected));

        assertEquals("", LockPatternView.patternToString(null));
    }

    @Test
    public void cellJumpedOverInStraightLineIsAdded() {
        drag(cell(0), cell(8));        // diagonal
        assertEquals("048", last(detected));
        drag(cell(2), cell(0));        // row, right to left
        assertEquals("210", last(detected));
        drag(cell(1), cell(7));        // column
        assertEquals("147", last(detected));
        drag(cell(4), cell(0), cell(8)); // the middle cell is already in: not added twice
        assertEquals("408", last(detected));
        drag(cell(0), cell(5));        // a knight's move jumps over no cell
        assertEquals("05", last(detected));
    }

    private static float[] cell(int index) {
        return new float[]{50 + 100 * (index % 3), 50 + 100 * (index / 3)};
    }

    /** Touches down on the first point, moves through the others one event each, and lifts. */
    private void drag(float[]... points) {
        long t = SystemClock.uptimeMillis();
        dispatch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            dispatch(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] end = points[points.length - 1];
        dispatch(MotionEvent.obtain(t, t + 10 * points.length, MotionEvent.ACTION_UP, end[0], end[1], 0));
    }

    private void dispatch(MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
