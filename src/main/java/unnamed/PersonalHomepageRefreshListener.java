/*
 * Once the profile has loaded, requests page 1 of follows and of baskets, each with false as the
 * last argument. Each request is gated on the other section's loading flag. Follows start only if
 * baskets are not loading, and baskets start only if follows are not loading.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;

public class PersonalHomepageRefreshListener implements PersonalHomepageActivity.LoadCallback {
    final PersonalHomepageActivity activity;

    public PersonalHomepageRefreshListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        if (!PersonalHomepageActivity.isBasketsLoading(activity)) {
            PersonalHomepageActivity.loadFollows(activity, 1, false);
        }

        if (!PersonalHomepageActivity.isFollowsLoading(activity)) {
            PersonalHomepageActivity.loadBaskets(activity, 1, false);
        }
    }
}
