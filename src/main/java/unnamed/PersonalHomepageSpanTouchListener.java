package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.PersonalHomepageActivity;

public class PersonalHomepageSpanTouchListener implements View.OnTouchListener {

	final PersonalHomepageActivity.TimeLineItemManager manager;

	public PersonalHomepageSpanTouchListener(PersonalHomepageActivity.TimeLineItemManager manager) {
		this.manager = manager;
	}

	@Override public boolean onTouch(View widget, MotionEvent event) {
		boolean result = false;
		int action = event.getAction();
		TextView tv = (TextView) widget;
		if (tv.getText() instanceof Spanned) {
			Spanned s = (Spanned) tv.getText();
			// Returning true for DOWN over a span claims the gesture, but the span fires only on
			// UP.
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Converts the touch point to layout coordinates by removing padding and adding
				// scroll, e.g. x=50 with left padding 10 and scrollX 5 gives 45.
				x -= tv.getTotalPaddingLeft();
				y -= tv.getTotalPaddingTop();
				x += tv.getScrollX();
				y += tv.getScrollY();
				Layout layout = tv.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				ClickableSpan[] link = s.getSpans(off, off, ClickableSpan.class);
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(tv);
					}
					result = true;
				}
			}
		}
		return result;
	}
}
