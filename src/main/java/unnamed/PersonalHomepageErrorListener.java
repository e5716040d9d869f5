/*
 * Ends a failed timeline load. It marks timelines loaded and not loading, clears hasMore, toasts
 * the error and closes the page loading window if it is shown. Clearing hasMore also lets
 * PersonalHomepageScrollListener pad a short list with a footer, since it skips padding while
 * hasMore is true. The adapter is notified last, so the list redraws after every flag is set.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageErrorListener implements HttpManager.ErrorListener {
    final PersonalHomepageActivity activity;

    public PersonalHomepageErrorListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        PersonalHomepageActivity.setTimelinesLoaded(activity, true);
        PersonalHomepageActivity.setTimelineLoading(activity, false);
        PersonalHomepageActivity.setHasMore(activity, false);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
        PersonalHomepageActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
