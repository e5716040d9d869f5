/*
 * Appends loaded followings to the personal homepage list under type code 10005. It then clears
 * the follows loading flag, marks follows loaded and closes the page loading window if it is
 * showing. As in the basket listener, the loading flag is cleared only after appending. onResponse
 * only forwards the array to handleFollowings.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.FollowingAll;

public class PersonalHomepageFollowingLoadListener implements Response.Listener<FollowingAll[]> {
    final PersonalHomepageActivity activity;

    public PersonalHomepageFollowingLoadListener(PersonalHomepageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(FollowingAll[] response) {
        handleFollowings(response);
    }

    public void handleFollowings(FollowingAll[] followings){
        PersonalHomepageActivity.appendItems(activity, followings, 10005);
        PersonalHomepageActivity.setFollowsLoading(activity, false);
        PersonalHomepageActivity.setFollowsLoaded(activity, true);
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
