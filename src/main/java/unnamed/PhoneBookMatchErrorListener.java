package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.MatchPhoneBookWithServerTask;

/**
 * Delivered by {@link MatchPhoneBookWithServerTask} to receive matching errors.
 */
public class PhoneBookMatchErrorListener implements HttpManager.ErrorListener {

    public PhoneBookMatchErrorListener(MatchPhoneBookWithServerTask task) {
        this.task = task;
    }

    /**
     * Errors are swallowed, and the task receives no call when matching fails.
     */
    @Override
    public void onErrorResponse(APIError error) {
        // Do nothing, silently fail.
    }

    final MatchPhoneBookWithServerTask task;
}
