/*
 * Draws a small 3 by 3 preview of a lock pattern. Cells named by setPattern are filled circles in
 * the selected color, and the rest are outlined in the regular color. onMeasure forces a square
 * view, and onDraw derives circle size and spacing from the width alone, so the grid fills that
 * square.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallabex.stock.R;

import java.util.List;

public class LockPatternOverviewView extends View {
    Paint paint = new Paint();
    private int selectedColor;
    private int regularColor;
    private int strokeWidth;
    boolean[][] selectedCells = new boolean[3][3];
    float scale;

    public LockPatternOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);

        // Attribute index 2 gives the selected color (red by default), index 0 the regular color
        // (defaulting to the lock_pattern_view_regular_color resource), and index 1 the stroke
        // width in pixels (default 2).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockPatternOverviewView);
        selectedColor = typedArray.getColor(2, Color.RED);
        regularColor = getResources().getColor(R.color.lock_pattern_view_regular_color);
        regularColor = typedArray.getColor(0, regularColor);
        strokeWidth = typedArray.getDimensionPixelSize(1, 2);
        typedArray.recycle();
    }

    public LockPatternOverviewView(Context context) {
        this(context, null);
    }

    private int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED falls back to the suggested minimum, while AT_MOST and EXACTLY both take the
        // full spec size.
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int measuredWidth = measureDimension(widthMeasureSpec, suggestedMinimumWidth);
        int measuredHeight = measureDimension(heightMeasureSpec, suggestedMinimumHeight);
        // Both sides take the smaller size; for example, 300 by 500 becomes 300 by 300.
        int minimum = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(minimum, minimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        scale = 4 / 3.0f;
        float cellSize2 = 1 / scale;
        // d is the circle radius: width / (2 * 0.75 + 6) = width / 7.5. s = 0.75 d is the gap
        // between circles, so the centers step by s + 2d. Example: width 300 gives d 40, s 30 and
        // centers at 40, 150 and 260, so the last circle ends at 300.
        float d = width / (cellSize2 * 2 + 6);
        float s = d / scale;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float x = d + j * (s + d * 2);
                float y = d + i * (s + d * 2);
                float r;
                if (selectedCells[i][j]) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(selectedColor);
                    r = d;
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setColor(regularColor);
                    // Outlined circles shrink by half the stroke (integer division), so the stroke
                    // stays within the radius of a filled circle. Every circle is then drawn one
                    // more pixel smaller.
                    r = d - strokeWidth / 2;
                }

                canvas.drawCircle(x, y, r - 1, paint);
            }
        }
    }

    /**
     * Clears all cells first, and null leaves the grid empty. cell.row selects the drawn row (y) and
     * cell.column the column (x). Both must be 0 to 2.
     */
    public void setPattern(List<LockPatternView.Cell> cells) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selectedCells[i][j] = false;
            }
        }

        if (cells == null) {
            invalidate();
            return;
        }

        for (LockPatternView.Cell cell : cells) {
            selectedCells[cell.row][cell.column] = true;
        }
        invalidate();
    }
}
