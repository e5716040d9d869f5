/*
 * The failure callback for the WeChat server login. It shows the API error as a toast, dismisses
 * the loading window held by the user-info listener one hop away, and clears the activity's
 * isProcessing.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class WechatLoginErrorListener implements HttpManager.ErrorListener {
    final WechatLoginUserInfoListener outer;

    WechatLoginErrorListener(WechatLoginUserInfoListener _outer) {
        this.outer = _outer;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(this.outer.outer.activity, error.errorMessage());
        this.outer.loadingWindow.dismiss();
        this.outer.outer.activity.isProcessing = false;
    }
}
