/*
 * Click handler for the close button on the dialog's start-trading page; it reaches the dialog
 * through the view holder it was given.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * The close button slides the dialog out.
 */
public class TradingAccountSelectCloseClickListener implements View.OnClickListener {
    final TradingAccountSelectDialog.StartTradingViewHolder holder;

    public TradingAccountSelectCloseClickListener(TradingAccountSelectDialog.StartTradingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's dialog field must already be set when a click arrives.
        holder.dialog.dismiss();
    }
}
