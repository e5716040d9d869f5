/*
 * Takes a basket list returned for one tab of the investment basket screen. It stores the list in
 * that tab's slot on the fragment and writes it to a cache file for that tab, then redraws the
 * list if that tab is on screen. It finishes by clearing the tab's requesting flag and ending
 * pull-to-refresh, the same final steps InvestmentBasketErrorListener takes on failure. onResponse
 * only forwards to handleBaskets.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.FileUtils;

public class InvestmentBasketResponseListener implements Response.Listener<Basket[]> {
    final InvestmentBasketFragment fragment;
    final InvestmentBasketFragment.BasketTab basketType;
    /**
     * Only read for HotTags responses, to check that the response belongs to the fragment's
     * current first hot tag.
     */
    final String hotTagId;

    public InvestmentBasketResponseListener(InvestmentBasketFragment fragment, InvestmentBasketFragment.BasketTab basketType, String hotTagId) {
        this.fragment = fragment;
        this.basketType = basketType;
        this.hotTagId = hotTagId;
    }

    @Override
    public void onResponse(Basket[] r) {
        handleBaskets(r);
    }

    public void handleBaskets(Basket[] baskets){
        switch (basketType) {

            case YesterdayYield:
                // The fragment gets the array before it is written to disk. Each tab writes its
                // own cache file name, so the three cached lists never overwrite one another.
                InvestmentBasketFragment.setYesterdayBaskets(fragment, baskets);
                FileUtils.saveToJsonFile("discover_y.cache", baskets,
                        AppContext.INSTANCE.getApplication());

                break;
            case RecentChanged:
                InvestmentBasketFragment.setRecentBaskets(fragment, baskets);
                FileUtils.saveToJsonFile("discover_r.cache", baskets,
                        AppContext.INSTANCE.getApplication());
                break;
            case HotTags:
                // only accept baskets that belong to the first hot tag
                if (InvestmentBasketFragment.getEnvelop(fragment) != null && InvestmentBasketFragment.getEnvelop(fragment).hotTags != null
                        && InvestmentBasketFragment.getEnvelop(fragment).hotTags.length > 0 && hotTagId.equals(InvestmentBasketFragment.getEnvelop(fragment).hotTags[0].getId())) {
                    // A HotTags response for any other tag, or one that arrives while the fragment
                    // has no envelop or no hot tags, is dropped: nothing is stored or cached. The
                    // redraw check, flag reset and refresh completion below still run.
                    InvestmentBasketFragment.setHotTagBaskets(fragment, baskets);
                    FileUtils.saveToJsonFile("discover_h.cache", baskets, AppContext.INSTANCE.getApplication());
                }
                break;
        }

        // Only the tab on screen is redrawn. Data for another tab is stored without touching the
        // adapter.
        if (basketType == InvestmentBasketFragment.getCurrentTab(fragment)) {
            InvestmentBasketFragment.refreshAdapter(fragment);
        }

        // mark request complete
        switch (basketType) {
            case YesterdayYield:
                InvestmentBasketFragment.setYesterdayRequesting(fragment, false);
                break;
            case RecentChanged:
                InvestmentBasketFragment.setRecentRequesting(fragment, false);
                break;
            case HotTags:
                InvestmentBasketFragment.setHotTagRequesting(fragment, false);
                break;
        }

        // The refresh ends only after the data and the flags have been updated, so the screen
        // leaves its refreshing state once the new list is in place.
        fragment.ptr.refreshComplete();
    }

}
