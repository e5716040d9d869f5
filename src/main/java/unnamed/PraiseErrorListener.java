/*
 * After a failed praise request, shows the error text in a long toast and re-enables the praise
 * count view so that it can be tapped again.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/*
 * Set the click ableness to true, and toast error message.
 */
public class PraiseErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(CommentItemManager.getContext(manager), error.errorMessage());
        manager.praiseCount.setEnabled(true);
    }

    public PraiseErrorListener(CommentItemManager manager) { this.manager = manager; }

    final CommentItemManager manager;
}
