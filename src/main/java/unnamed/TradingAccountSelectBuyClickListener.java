package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Opens the trading screen on its buy page (0) for the selected account.
 */
public class TradingAccountSelectBuyClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.StartTradingViewHolder holder;

    public TradingAccountSelectBuyClickListener(TradingAccountSelectDialog.StartTradingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TradingAccountSelectDialog.openTradingPage(holder.dialog, 0);
    }
}
