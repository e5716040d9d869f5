/*
 * Makes ClickableSpans in a TextView respond to touch. On a down or up event it maps the touch
 * point to a character offset. If a clickable span covers that offset, it consumes the event and
 * fires the span's onClick only on up.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.domain.CommentItemManager;

public class SpanTouchListener implements View.OnTouchListener {

    public SpanTouchListener(CommentItemManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        TextView widget = (TextView) v;
        Object text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to text layout coordinates by removing padding and
                // then adding scroll. For example, a touch at y 40 with 10 px top padding and 5 px
                // scroll lands at layout y 35.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Passing off as both start and end returns the spans that cover that single
                // offset; only the first one found is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    // Down is consumed over a span so the gesture stays here. Touches outside
                    // spans return false and go on to the view's own touch handling.
                    result = true;
                }
            }

        }
        return result;
    }

    final CommentItemManager manager;
}
