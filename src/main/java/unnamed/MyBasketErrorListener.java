/*
 * On a failed basket page request, shows the error message as a short toast and hides the
 * activity's loading indicator. The basket list and the hasMore flag are left unchanged.
 */
package unnamed;

import com.zallabex.stock.MyBasketActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class MyBasketErrorListener implements HttpManager.ErrorListener {

    final MyBasketActivity activity;

    public MyBasketErrorListener(MyBasketActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity, error.errorMessage());
        MyBasketActivity.hideLoading(activity);
    }
}
