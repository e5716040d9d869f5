package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.TextSizeFitter;

/**
 * A TextView that shrinks its text, from the size it was given down to a minimum, until the text
 * fits its width, height and maximum number of lines.
 */
public class AutoResizeTextView extends TextView {
    private static final int NO_LINE_LIMIT = -1;

    public interface SizeChecker {
        /**
         * -1 when the text fits availableSpace at suggestedSize, 1 when it is too large.
         */
        int checkSize(int suggestedSize, RectF availableSpace);
    }

    private final RectF availableSpace = new RectF();
    private TextPaint textPaint;
    private SizeChecker sizeChecker;
    private float maxTextSize;
    private float minTextSize;
    private float spacingMult;
    private float spacingAdd;
    private int widthLimit;
    private int maxLines;
    /**
     * False while TextView's constructor runs, which already calls the overridden methods; the
     * fields above get no initial values for that reason and are read back in the constructor.
     */
    private boolean initialized;

    // Static accessors for the size checker.
    public static TextPaint getTextPaint(AutoResizeTextView view) {
        return view.textPaint;
    }

    public static int getWidthLimit(AutoResizeTextView view) {
        return view.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView view) {
        return view.spacingMult;
    }

    public static float getSpacingAdd(AutoResizeTextView view) {
        return view.spacingAdd;
    }

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        maxLines = super.getMaxLines();
        spacingMult = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        sizeChecker = new TextSizeFitter(this);
        initialized = true;
    }

    /**
     * The given size is the largest the text may take.
     */
    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        adjustTextSize();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        maxLines = singleLine ? 1 : NO_LINE_LIMIT;
        adjustTextSize();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        if (!initialized) {
            return;
        }
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        if (widthLimit <= 0) {
            // Not measured yet: onSizeChanged fits the text once it is.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }
        availableSpace.right = widthLimit;
        availableSpace.bottom = heightLimit;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                largestFittingSize((int) minTextSize, (int) maxTextSize, sizeChecker, availableSpace));
    }

    /**
     * The largest size from start to end at which the checker says the text fits, or start when
     * none does.
     */
    private static int largestFittingSize(int start, int end, SizeChecker sizeChecker, RectF availableSpace) {
        int best = start;
        int low = start;
        int high = end;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (sizeChecker.checkSize(middle, availableSpace) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return best;
    }
}
