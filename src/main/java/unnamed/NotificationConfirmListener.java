/*
 * Bridges a ConfirmDialog to the notification screen. OK calls the activity's onConfirm, while
 * Cancel does nothing at all.
 */
package unnamed;

import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.widget.ConfirmDialog;

public class NotificationConfirmListener implements ConfirmDialog.OnBtnClickListener {

    final NotificationActivity activity;

    public NotificationConfirmListener(NotificationActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onOKBtnClick() {
        activity.onConfirm();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
