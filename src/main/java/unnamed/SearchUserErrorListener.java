/*
 * When the precise user search started by TimeLineSpannableClickListener fails, re-enables the
 * clicked text so it can be tapped again, and shows the error message as a long toast.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class SearchUserErrorListener implements HttpManager.ErrorListener {

    final TimeLineSpannableClickListener parent;

    SearchUserErrorListener(TimeLineSpannableClickListener parent){
        super();
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(APIError error) {
        parent.manager.activeText.setEnabled(true);
        ToastUtils.showLong(parent.manager.activity, error.errorMessage());
    }
}
