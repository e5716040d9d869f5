package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Back on the account list turns to the start-trading page without changing the account.
 */
public class TradingAccountSelectBackClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.AccountSelectViewHolder holder;

    public TradingAccountSelectBackClickListener(TradingAccountSelectDialog.AccountSelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dialog.pager.setCurrentItem(0);
    }
}
