/*
 * Handles a failed follow-toggle request on the personal homepage. It makes the CheckedTextView
 * clickable again so the user can retry, and shows the server's error message as a short toast.
 * The view's checked state is left as it was.
 */
package unnamed;

import android.widget.CheckedTextView;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class FollowToggleErrorListener implements HttpManager.ErrorListener {
    final PersonalHomepageActivity activity;
    final CheckedTextView view;

    public FollowToggleErrorListener(PersonalHomepageActivity activity, CheckedTextView view){
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onErrorResponse(APIError error) {
        view.setClickable(true);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}
