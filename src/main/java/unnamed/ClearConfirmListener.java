package unnamed;

import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.widget.ConfirmDialog;

/**
 * OK in the clear-all confirm dialog deletes every listed notification; cancel does nothing.
 */
public class ClearConfirmListener implements ConfirmDialog.OnBtnClickListener {

    final NotificationFragment fragment;

    public ClearConfirmListener(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onOKBtnClick() {
        fragment.deleteAllNotifications();
    }

    @Override
    public void onCancelBtnClick() {
    }
}
