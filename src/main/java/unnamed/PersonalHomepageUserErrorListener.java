/*
 * Handles a failed profile load. It sets profile loaded to false and fromDetail to true, toasts
 * the error and closes the page loading window if it is showing. These are the same flag values
 * PersonalHomepageUserLoadListener sets, but here no user is bound and no section loads are
 * started.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageUserErrorListener implements HttpManager.ErrorListener {

    final PersonalHomepageActivity activity;

    public PersonalHomepageUserErrorListener(PersonalHomepageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        PersonalHomepageActivity.setProfileLoaded(activity, false);
        PersonalHomepageActivity.setFromDetail(activity, true);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
