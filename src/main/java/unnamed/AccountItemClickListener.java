package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Picking an account row makes it the selected account (kept for the stock's market), moves the
 * check mark to it and turns back to the start-trading page.
 */
public class AccountItemClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.AccountViewHolder holder;

    public AccountItemClickListener(TradingAccountSelectDialog.AccountViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TradingAccountSelectDialog dialog = holder.dialog;
        TradingAccountSelectDialog.selectAccount(dialog, holder.account);
        TradingAccountSelectDialog.getAccountSelectHolder(dialog).updateView(null);
        dialog.pager.setCurrentItem(0);
    }
}
