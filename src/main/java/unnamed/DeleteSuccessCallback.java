package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationFragment;

/**
 * The delete went through: the loading window closes; the list was cleared before the request.
 */
public class DeleteSuccessCallback implements Response.Listener<Object> {

    final NotificationFragment fragment;

    public DeleteSuccessCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        NotificationFragment.getLoadingWindow(fragment).dismiss();
    }
}
