package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * The pager's own touches are consumed, so its pages cannot be swiped; they turn only through
 * the buttons. Touches on the buttons and rows reach them first.
 */
public class PagerTouchListener implements View.OnTouchListener {
    final TradingAccountSelectDialog dialog;

    public PagerTouchListener(TradingAccountSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
