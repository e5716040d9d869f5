/*
 * Closes the trading type selection window on click, leaving the selected index as it was.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class TradingTypeCloseListener implements View.OnClickListener {
    final TradingTypeSelectWindow window;

    public TradingTypeCloseListener(TradingTypeSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
