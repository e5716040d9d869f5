/*
 * Click handler that confirms the trading type selection by calling
 * TradingTypeSelectWindow.handleConfirm, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class TradingTypeClickListener implements View.OnClickListener
{
    final TradingTypeSelectWindow window;
    public TradingTypeClickListener(TradingTypeSelectWindow window)
    {
        this.window = window;
    }

    @Override
    public void onClick(View v)
    {
        TradingTypeSelectWindow.handleConfirm(window);
    }
}
