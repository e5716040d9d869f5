/*
 * Reacts to confirmation in the account-binding dialog by unbinding the chosen platform. The
 * selected view id picks Weibo, WeChat or QQ, and that platform's bind method is called with
 * false.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;

public class ConfirmBindingListener implements AccountBindingActivity.ConfirmDialog.OnConfirmListener {
    final AccountBindingActivity activity;

    public ConfirmBindingListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int selectedItemId) {
        // Nothing happens when the activity's canUnbind check refuses the id.
        if (AccountBindingActivity.canUnbind(activity, selectedItemId)) {
            // Ids other than the three platform ids match no case and cause no action.
            switch (selectedItemId) {
                case R.id.weibo:
                    activity.bindWeibo(false);
                    break;
                case R.id.wechat:
                    activity.bindWechat(false);
                    break;
                case R.id.qq:
                    activity.bindQQ(false);
                    break;
            }
        }
    }
}
