/*
 * Click handler that dismisses the trading type selection window; it changes no selection and
 * notifies nothing.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class TradingTypeBackdropListener implements View.OnClickListener {
    final TradingTypeSelectWindow window;

    public TradingTypeBackdropListener(TradingTypeSelectWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
