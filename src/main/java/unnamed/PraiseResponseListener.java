/*
 * On a successful praise request, ignores the response body and calls handlePraise with this
 * manager on the manager's registered listener, if there is one.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.domain.CommentItemManager;

/*
 * Root: CommentItemManager.
 */
public class PraiseResponseListener implements Response.Listener<Object> {

    @Override
    public void onResponse(Object o) {
        if (CommentItemManager.getListener(manager) != null) {
            CommentItemManager.getListener(manager).handlePraise(manager);
        }
    }

    public PraiseResponseListener(CommentItemManager manager) { this.manager = manager; }

    final CommentItemManager manager;
}
