/*
 * Ends a failed basket load on the personal homepage. It marks baskets as loaded and no longer
 * loading, toasts the error and closes the page loading window if it is showing. Setting loaded to
 * true even on failure leaves the same flags PersonalHomepageBasketLoadListener sets after
 * appending, so the section counts as finished.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageBasketErrorListener implements HttpManager.ErrorListener {
    final PersonalHomepageActivity activity;

    public PersonalHomepageBasketErrorListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        PersonalHomepageActivity.setBasketsLoaded(activity, true);
        PersonalHomepageActivity.setBasketsLoading(activity, false);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }

    }
}
