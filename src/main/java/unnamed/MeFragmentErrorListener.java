/*
 * Error listener for a Me screen request that ignores every error: no message is shown and the
 * fragment is left untouched.
 */
package unnamed;

import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class MeFragmentErrorListener implements HttpManager.ErrorListener {
    final MeFragment fragment;

    public MeFragmentErrorListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError e) {
    }
}
