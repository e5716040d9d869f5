/*
 * On a successful request, dismisses the notifications loading window. The response body is
 * ignored, so a result of any type is accepted.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationActivity;

public class NotificationDismissListener implements Response.Listener<Object> {

    final NotificationActivity activity;

    public NotificationDismissListener(NotificationActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        NotificationActivity.getNotificationsLoadingWindow(activity).dismiss();
    }
}
