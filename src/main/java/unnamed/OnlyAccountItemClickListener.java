package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectOnlyDialog;

/**
 * Picking an account row makes it the dialog's account, hands the account to the caller's
 * ItemSelectedListener and slides the dialog out.
 */
public class OnlyAccountItemClickListener implements View.OnClickListener {
    final TradingAccountSelectOnlyDialog.AccountViewHolder holder;

    public OnlyAccountItemClickListener(TradingAccountSelectOnlyDialog.AccountViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TradingAccountSelectOnlyDialog dialog = holder.dialog;
        TradingAccountSelectOnlyDialog.assignAccountId(dialog, holder.account.id);
        TradingAccountSelectOnlyDialog.getItemSelectedListener(dialog).onSelectItem(holder.account);
        dialog.dismiss();
    }
}
