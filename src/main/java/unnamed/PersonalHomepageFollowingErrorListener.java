/*
 * Ends a failed followings load. It clears the follows loading flag, marks follows as loaded,
 * toasts the error and closes the page loading window if it is showing. The flags end as they do
 * in PersonalHomepageFollowingLoadListener, so the section is treated as finished either way, just
 * without new items.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageFollowingErrorListener  implements HttpManager.ErrorListener {
    final PersonalHomepageActivity activity;

    public PersonalHomepageFollowingErrorListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        PersonalHomepageActivity.setFollowsLoading(activity, false);
        PersonalHomepageActivity.setFollowsLoaded(activity, true);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
