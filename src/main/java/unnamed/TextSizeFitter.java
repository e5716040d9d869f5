/*
 * Size check for an auto-resizing text view: for a candidate text size it measures the text and
 * returns -1 if it fits the available space and 1 if it is too large. It sets the view's shared
 * TextPaint size as a side effect and reuses one RectF across calls, so calls must not overlap.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import com.zallabex.stock.widget.AutoResizeTextView;

public class TextSizeFitter implements AutoResizeTextView.SizeChecker {
    final AutoResizeTextView view;
    final RectF bounds;

    public TextSizeFitter(AutoResizeTextView view) {
        this.view = view;
        this.bounds = new RectF();
    }

    /**
     * getMaxLines needs API level 16, which the TargetApi annotation declares for this method.
     */
    @Override
    @TargetApi(16)
    public int checkSize(int suggestedSize, RectF availableSpace) {
        AutoResizeTextView.getTextPaint(view).setTextSize(suggestedSize);

        String text = view.getText().toString();

        boolean singleLine = view.getMaxLines() == 1;
        // Single-line text is measured without wrapping: height is the font spacing and width the
        // full text width.
        if (singleLine) {
            bounds.bottom = AutoResizeTextView.getTextPaint(view).getFontSpacing();
            bounds.right = AutoResizeTextView.getTextPaint(view).measureText(text);
        } else {
            // Multi-line text is wrapped at the view's width limit using its line spacing; the
            // final true includes font padding in the height.
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(view), AutoResizeTextView.getWidthLimit(view), Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMult(view), AutoResizeTextView.getSpacingAdd(view), true);

            // Return early if we have more lines
            if (view.getMaxLines() != -1 && layout.getLineCount() > view.getMaxLines()) {
                // Too many lines counts as too large whatever the pixel size; a maxLines of -1
                // skips this check.
                return 1;
            }
            bounds.bottom = layout.getHeight();
            int maxWidth = -1;
            // Width is the widest wrapped line: lines of 80 and 120 px give 120.
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                }
            }
            bounds.right = maxWidth;
        }
        // Moving the bounds to the origin makes contains test the text box from (0,0): a 120x40
        // box fits in (0,0,150,50) but not in (0,0,100,50).
        bounds.offsetTo(0, 0);
        if (availableSpace.contains(bounds)) {
            return -1;
        } else {
            return 1;
        }
    }
}
