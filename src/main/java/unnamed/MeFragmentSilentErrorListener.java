/*
 * Error listener that drops every error without giving any feedback, just like
 * MeFragmentErrorListener. It stores the fragment reference it is given.
 */
package unnamed;

import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class MeFragmentSilentErrorListener implements HttpManager.ErrorListener {
    final MeFragment fragment;

    public MeFragmentSilentErrorListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError e) {

    }
}
