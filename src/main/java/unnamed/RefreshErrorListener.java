package unnamed;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Shows the fixed network failure message and ends the refresh indicator; the rows stay as they
 * were.
 */
public class RefreshErrorListener implements HttpManager.ErrorListener {
    final MyPositionActivity activity;

    public RefreshErrorListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError e) {
        ToastUtils.show(activity, "网络不给力", 3);
        MyPositionActivity.getPtrLayout(activity).refreshComplete();
    }
}
