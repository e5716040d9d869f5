/*
 * Appends a page of baskets to the personal homepage list under type code 10001. It then sets the
 * basket flags to loaded and not loading, and closes the page loading window if it is showing. The
 * flags change only after appending, so while appendItems runs the activity still reports a basket
 * load in progress.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.Basket;

public class PersonalHomepageBasketLoadListener implements Response.Listener<Basket[]> {
    final PersonalHomepageActivity activity;

    public PersonalHomepageBasketLoadListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Basket[] response) {
        handlePersonalBaskets(response);
    }

    public void handlePersonalBaskets(Basket[] baskets) {
        PersonalHomepageActivity.appendItems(activity, baskets, 10001);
        PersonalHomepageActivity.setBasketsLoaded(activity, true);
        PersonalHomepageActivity.setBasketsLoading(activity, false);
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
