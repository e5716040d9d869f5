/*
 * The failure callback for the QQ server login. It reaches the auth listener two outer hops away,
 * shows the API error as a toast, dismisses the loading window and clears isProcessing.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class QqLoginErrorListener implements HttpManager.ErrorListener {
    final QqLoginUserInfoListener outer;

    QqLoginErrorListener(QqLoginUserInfoListener _outer) {
        this.outer = _outer;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(this.outer.outer.activity, error.errorMessage());
        this.outer.outer.loadingWindow.dismiss();
        this.outer.outer.activity.isProcessing = false;
    }
}
