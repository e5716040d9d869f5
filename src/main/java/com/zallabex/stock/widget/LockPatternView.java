package com.zallabex.stock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.zallabex.stock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CellSizeAnimatorUpdater;
import unnamed.DrawLineAnimationStarter;
import unnamed.LineAnimatorEndListener;
import unnamed.LineAnimatorUpdateListener;
import unnamed.RunOnAnimationEndListener;
import unnamed.SavedStateCreator;

/**
 * A 3 by 3 grid of dots that the user connects with one drag. A cell joins the pattern when the
 * drag enters its hit area, in the order reached and once only; a cell jumped over on a straight
 * line between two cells joins before the second one. The listener hears the start, every added
 * cell and, when the finger lifts, the finished pattern.
 */
public class LockPatternView extends View {
    /**
     * Part of a cell's square, centred on its dot, in which a touch hits the cell.
     */
    private static final float HIT_FACTOR = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentPath = new Path();

    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * patternDrawLookup[row][column] is true for every cell in the pattern, so a cell is added once.
     */
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private final CellState[][] cellStates = new CellState[3][3];

    private float inProgressX = -1;
    private float inProgressY = -1;

    private DisplayMode patternDisplayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean patternInProgress = false;

    private float squareWidth;
    private float squareHeight;

    private float dotSize;
    private float dotSizeActivated;

    private int regularColor;
    private int successColor;
    private int errorColor;

    private final Interpolator fastOutSlowInInterpolator = new AccelerateDecelerateInterpolator();
    private final Interpolator linearOutSlowInInterpolator = new DecelerateInterpolator();

    private OnPatternListener onPatternListener;

    /**
     * One cell of the grid: its row and column, both 0 to 2. There is one instance per
     * cell, so cells compare by identity.
     */
    public static class Cell {
        public final int row;
        public final int column;

        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * Drawing state of one cell: the dot's size, and while the line to it animates, the line's
     * current end and its animator.
     */
    public static class CellState {
        public float size;
        public float lineEndX;
        public float lineEndY;
        public ValueAnimator lineAnimator;
    }

    /**
     * Correct draws the pattern in the success colour, Wrong in the error colour.
     */
    public enum DisplayMode {
        Correct,
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    // Static accessors for the animation listener classes.
    public static void startCellAnimation(LockPatternView view, float start, float end, long duration,
                                          Interpolator interpolator, CellState state, Runnable endRunnable) {
        view.startSizeAnimation(start, end, duration, interpolator, state, endRunnable);
    }

    public static float getAnimationStart(LockPatternView view) {
        return view.dotSizeActivated;
    }

    public static float getAnimationEnd(LockPatternView view) {
        return view.dotSize;
    }

    public static Interpolator getAnimationInterpolator(LockPatternView view) {
        return view.fastOutSlowInInterpolator;
    }

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

        float density = getResources().getDisplayMetrics().density;
        dotSize = 12 * density;
        dotSizeActivated = 28 * density;

        regularColor = getResources().getColor(R.color.lock_pattern_view_regular_color);
        successColor = getResources().getColor(R.color.color_blue);
        errorColor = getResources().getColor(R.color.color_fc5152);

        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(3 * density);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cellStates[i][j] = new CellState();
                cellStates[i][j].size = dotSize;
            }
        }
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Redraws the pattern now shown in the given mode.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        patternDisplayMode = displayMode;
        invalidate();
    }

    /**
     * Empties the pattern without telling the listener.
     */
    public void clearPattern() {
        resetPattern();
    }

    /**
     * Touches are ignored from now on.
     */
    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * One character per cell, the digit row * 3 + column, in pattern order: the diagonal from the
     * top left gives "048". A null pattern gives "".
     */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            builder.append((char) ('0' + cell.row * 3 + cell.column));
        }
        return builder.toString();
    }

    /**
     * The reverse of patternToString.
     */
    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<Cell>();
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            result.add(Cell.of(index / 3, index % 3));
        }
        return result;
    }

    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                patternDrawLookup[i][j] = false;
            }
        }
        cancelLineAnimations();
        patternDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    private void notifyPatternStarted() {
        if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
    }

    private void notifyCellAdded() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    private void notifyPatternDetected() {
        if (onPatternListener != null) {
            onPatternListener.onPatternDetected(pattern);
        }
    }

    private void notifyPatternCleared() {
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
    }

    private float getCenterXForColumn(int column) {
        return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * squareHeight + squareHeight / 2f;
    }

    /**
     * The row whose hit band holds y, or -1 between bands and outside the grid.
     */
    private int getRowHit(float y) {
        float hitSize = squareHeight * HIT_FACTOR;
        float offset = getPaddingTop() + (squareHeight - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitTop = offset + squareHeight * i;
            if (y >= hitTop && y <= hitTop + hitSize) {
                return i;
            }
        }
        return -1;
    }

    private int getColumnHit(float x) {
        float hitSize = squareWidth * HIT_FACTOR;
        float offset = getPaddingLeft() + (squareWidth - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitLeft = offset + squareWidth * i;
            if (x >= hitLeft && x <= hitLeft + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cell hit at (x, y) when it is not yet in the pattern, else null.
     */
    private Cell checkForNewHit(float x, float y) {
        int row = getRowHit(y);
        if (row < 0) {
            return null;
        }
        int column = getColumnHit(x);
        if (column < 0) {
            return null;
        }
        if (patternDrawLookup[row][column]) {
            return null;
        }
        return Cell.of(row, column);
    }

    /**
     * Adds the cell hit at (x, y). A straight move from the last cell over a middle cell (from 0 to
     * 2 in a row, a column or a diagonal) adds that middle cell first, unless it is already in.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell != null) {
            if (!pattern.isEmpty()) {
                Cell last = pattern.get(pattern.size() - 1);
                int dRow = cell.row - last.row;
                int dColumn = cell.column - last.column;
                int fillInRow = last.row;
                int fillInColumn = last.column;
                if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                    fillInRow = last.row + (dRow > 0 ? 1 : -1);
                }
                if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                    fillInColumn = last.column + (dColumn > 0 ? 1 : -1);
                }
                if (!patternDrawLookup[fillInRow][fillInColumn]) {
                    addCellToPattern(Cell.of(fillInRow, fillInColumn));
                }
            }
            addCellToPattern(cell);
            return cell;
        }
        return null;
    }

    private void addCellToPattern(Cell newCell) {
        if (pattern.isEmpty()) {
            patternInProgress = true;
            notifyPatternStarted();
        }
        patternDrawLookup[newCell.row][newCell.column] = true;
        pattern.add(newCell);
        startCellActivatedAnimation(newCell);
        notifyCellAdded();
    }

    /**
     * The dot grows to the activated size and then shrinks back, while the line to it runs from
     * the finger's position to the dot's centre.
     */
    private void startCellActivatedAnimation(Cell cell) {
        CellState state = cellStates[cell.row][cell.column];
        startSizeAnimation(dotSize, dotSizeActivated, 96, linearOutSlowInInterpolator, state,
                new DrawLineAnimationStarter(this, state));
        startLineEndAnimation(state, inProgressX, inProgressY, getCenterXForColumn(cell.column), getCenterYForRow(cell.row));
    }

    private void startLineEndAnimation(CellState state, float startX, float startY, float targetX, float targetY) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new LineAnimatorUpdateListener(this, state, startX, targetX, startY, targetY));
        valueAnimator.addListener(new LineAnimatorEndListener(this, state));
        valueAnimator.setInterpolator(fastOutSlowInInterpolator);
        valueAnimator.setDuration(100);
        valueAnimator.start();
        state.lineAnimator = valueAnimator;
    }

    private void startSizeAnimation(float start, float end, long duration, Interpolator interpolator,
                                    CellState state, Runnable endRunnable) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new CellSizeAnimatorUpdater(this, state));
        if (endRunnable != null) {
            valueAnimator.addListener(new RunOnAnimationEndListener(this, endRunnable));
        }
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private void cancelLineAnimations() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                CellState state = cellStates[i][j];
                if (state.lineAnimator != null) {
                    state.lineAnimator.cancel();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    patternInProgress = false;
                    resetPattern();
                    notifyPatternCleared();
                }
                return true;
        }
        return false;
    }

    /**
     * A new touch throws away the pattern shown before; the listener hears that it was cleared.
     */
    private void handleActionDown(MotionEvent event) {
        boolean hadPattern = !pattern.isEmpty();
        resetPattern();
        patternInProgress = false;
        if (hadPattern) {
            notifyPatternCleared();
        }
        float x = event.getX();
        float y = event.getY();
        inProgressX = x;
        inProgressY = y;
        detectAndAddHit(x, y);
        invalidate();
    }

    /**
     * The points batched into one move event are checked in order, so a fast drag misses no cell.
     */
    private void handleActionMove(MotionEvent event) {
        int historySize = event.getHistorySize();
        for (int i = 0; i < historySize + 1; i++) {
            float x = i < historySize ? event.getHistoricalX(i) : event.getX();
            float y = i < historySize ? event.getHistoricalY(i) : event.getY();
            detectAndAddHit(x, y);
            inProgressX = x;
            inProgressY = y;
        }
        invalidate();
    }

    private void handleActionUp() {
        if (!pattern.isEmpty()) {
            patternInProgress = false;
            cancelLineAnimations();
            notifyPatternDetected();
            invalidate();
        }
    }

    private int getCurrentColor(boolean partOfPattern) {
        if (!partOfPattern) {
            return regularColor;
        }
        if (patternDisplayMode == DisplayMode.Wrong) {
            return errorColor;
        }
        return successColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pattern.size();
        if (count > 0) {
            currentPath.rewind();
            for (int i = 0; i < count; i++) {
                Cell cell = pattern.get(i);
                float centerX = getCenterXForColumn(cell.column);
                float centerY = getCenterYForRow(cell.row);
                if (i == 0) {
                    currentPath.moveTo(centerX, centerY);
                } else {
                    CellState state = cellStates[cell.row][cell.column];
                    // While the line to this cell animates, it ends where the animation has got to.
                    if (state.lineAnimator != null) {
                        currentPath.lineTo(state.lineEndX, state.lineEndY);
                    } else {
                        currentPath.lineTo(centerX, centerY);
                    }
                }
            }
            if (patternInProgress) {
                currentPath.lineTo(inProgressX, inProgressY);
            }
            pathPaint.setColor(getCurrentColor(true));
            canvas.drawPath(currentPath, pathPaint);
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                paint.setColor(getCurrentColor(patternDrawLookup[i][j]));
                canvas.drawCircle(getCenterXForColumn(j), getCenterYForRow(i), cellStates[i][j].size / 2, paint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, patternToString(pattern), patternDisplayMode.ordinal(), inputEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        resetPattern();
        for (Cell cell : stringToPattern(ss.serializedPattern)) {
            pattern.add(cell);
            patternDrawLookup[cell.row][cell.column] = true;
        }
        patternDisplayMode = DisplayMode.values()[ss.displayMode];
        inputEnabled = ss.inputEnabled;
        invalidate();
    }

    /**
     * The shown pattern, its display mode and whether input is on.
     */
    public static class SavedState extends BaseSavedState {
        private final String serializedPattern;
        private final int displayMode;
        private final boolean inputEnabled;

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean inputEnabled) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
            this.inputEnabled = inputEnabled;
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            serializedPattern = in.readString();
            displayMode = in.readInt();
            inputEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
            dest.writeInt(inputEnabled ? 1 : 0);
        }
    }
}
