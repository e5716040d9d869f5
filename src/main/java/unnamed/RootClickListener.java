package unnamed;

import android.view.View;

import com.zallabex.stock.widget.TradingAccountSelectOnlyDialog;

/**
 * A click on the dimmed area around the pager slides the dialog out.
 */
public class RootClickListener implements View.OnClickListener {
    final TradingAccountSelectOnlyDialog dialog;

    public RootClickListener(TradingAccountSelectOnlyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
