package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Opens the trading screen on its sell page (1) for the selected account.
 */
public class TradingAccountSelectSellClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.StartTradingViewHolder holder;

    public TradingAccountSelectSellClickListener(TradingAccountSelectDialog.StartTradingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TradingAccountSelectDialog.openTradingPage(holder.dialog, 1);
    }
}
