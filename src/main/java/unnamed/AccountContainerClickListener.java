/*
 * Switches the owning dialog's pager, reached through the holder, to page 1;
 * AccountItemClickListener returns it to page 0.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Tapping the selected account turns to the account list.
 */
public class AccountContainerClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.StartTradingViewHolder holder;

    public AccountContainerClickListener(TradingAccountSelectDialog.StartTradingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Page 0 is the start-trading page this tap leaves.
        holder.dialog.pager.setCurrentItem(1);
    }
}
