/*
 * Shows the error message of a failed precise user search as a long toast on the fragment's
 * activity, reached through the click listener that started the search.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class UserSearchErrorListener implements HttpManager.ErrorListener {
    final RecommendUserSearchClickListener parent;
    UserSearchErrorListener(RecommendUserSearchClickListener parentArg) { parent = parentArg; }

    @Override
    public void onErrorResponse(APIError error) { ToastUtils.showLong(parent.fragment.activity,error.errorMessage());
    }
}
