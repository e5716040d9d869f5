/*
 * One click listener shared by PKMarketDialog's close button and its four period containers,
 * choosing the action by the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.PKMarketDialog;

/**
 * The close button dismisses the dialog; each period container selects its tab, which shows that
 * period's comparison.
 */
public class DialogClickListener implements View.OnClickListener {
    final PKMarketDialog dialog;

    public DialogClickListener(PKMarketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each container selects its own tab view (today, month, year, all) through selectTabOf.
        // An id not listed here matches no case and the click is ignored.
        switch (v.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;
            case R.id.fl_today_container:
                PKMarketDialog.selectTabOf(dialog, dialog.ctv_today);
                break;
            case R.id.fl_month_container:
                PKMarketDialog.selectTabOf(dialog, dialog.ctv_month);
                break;
            case R.id.fl_year_container:
                PKMarketDialog.selectTabOf(dialog, dialog.ctv_year);
                break;
            case R.id.fl_all_container:
                PKMarketDialog.selectTabOf(dialog, dialog.ctv_all);
                break;
        }
    }
}
