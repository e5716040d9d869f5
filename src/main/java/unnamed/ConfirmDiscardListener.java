package unnamed;

import com.zallabex.stock.BuyActivity;
import com.zallabex.stock.widget.ConfirmDialog;

/**
 * The discard-purchase dialog: "放弃" leaves the screen through the activity's plain back
 * handling; "继续购买" only closes the dialog.
 */
public class ConfirmDiscardListener implements ConfirmDialog.OnBtnClickListener {
    final BuyActivity activity;

    public ConfirmDiscardListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelBtnClick() {
    }

    @Override
    public void onOKBtnClick() {
        BuyActivity.superOnBackPressed(activity);
    }
}
