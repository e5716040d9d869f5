/*
 * Error callback for saving reminder settings. It ignores the error details and shows a fixed
 * short toast asking the user to try again later.
 */
package unnamed;

import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class ReminderSaveErrorListener implements HttpManager.ErrorListener {

    final RemindActivity activity;

    public ReminderSaveErrorListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity, "设置失败，请稍后重试");
    }
}
