package unnamed;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Shows the fixed network failure message and clears the requested flag, so the next onStart
 * asks for the positions again.
 */
public class PositionsErrorListener implements HttpManager.ErrorListener {
    final MyPositionActivity activity;

    public PositionsErrorListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError e) {
        ToastUtils.show(activity, "网络不给力", 3);
        MyPositionActivity.setPositionsRequested(activity, false);
    }
}
