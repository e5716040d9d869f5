/*
 * Touch handler for a selectable item list. While the finger is down or moving it highlights the
 * row under it and reports touched rows to the action listener; on release it clears all
 * highlights. It acts only when selection is enabled and the touch is on the view itself, and it
 * consumes only the release. bottomView remembers the last highlighted row between events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.TouchSelectView;

public class TouchSelectTouchListener implements View.OnTouchListener {
    final TouchSelectView view;

    public TouchSelectTouchListener(TouchSelectView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.canSelect && v == view) {
            // Release resets every row and clears bottomView, so the next gesture starts with
            // nothing selected.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (int i = 0; i < view.itemContainer.getChildCount(); i++) {
                    view.itemContainer.getChildAt(i).setBackgroundResource(R.drawable.touch_select_list_item_bg);
                }
                view.bottomView = null;
                return true;
            } else {
                // position 5 is the middle row, which is not selectable
                int position = view.pointToPosition(event.getX(), event.getY());
                // pointToPosition maps the touch point to a child index of itemContainer.
                View child = view.itemContainer.getChildAt(position);
                // Highlights only when the finger enters a different row, and never row 5; the
                // previous row's background is restored.
                if (child != view.bottomView && position != 5) {
                    child.setBackgroundResource(R.drawable.touch_select_list_item_bg_tapped);
                    if (view.bottomView != null) {
                        view.bottomView.setBackgroundResource(R.drawable.touch_select_list_item_bg);
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TouchSelectView.getActionMoveListener(view) != null) {
                        // Rows after 5 read items at position - 1, since child 5 has no entry of
                        // its own: row 7 reads items[6], row 3 reads items[3].
                        TouchSelectView.getActionMoveListener(view).onTapped(position,
                                view.items.get(position > 5 ? position - 1 : position).getBuySellData());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // On move the listener fires only when child differs from bottomView; since
                    // row 5 never becomes bottomView, moves within it keep firing.
                    if (view.bottomView != child) {
                        if (TouchSelectView.getActionMoveListener(view) != null) {
                            TouchSelectView.getActionMoveListener(view).onTapped(position,
                                    view.items.get(position > 5 ? position - 1 : position).getBuySellData());
                        }
                    }
                }

                // Row 5 does not replace bottomView, so crossing the middle row keeps the previous
                // row recorded.
                if (position != 5) {
                    view.bottomView = child;
                }
            }

        }
        return false;
    }
}
