package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectOnlyDialog;

/**
 * The pager's own touches are consumed, so a touch on the list's panel does not fall through to
 * the root, whose click closes the dialog. The rows get their touches first.
 */
public class OnlyPagerTouchListener implements View.OnTouchListener {
    final TradingAccountSelectOnlyDialog dialog;

    public OnlyPagerTouchListener(TradingAccountSelectOnlyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
