/*
 * Takes a successful basket response, pads its banner array for wrap-around paging, stores the
 * envelope in the fragment, rebuilds the list and clears the loading flag, then writes the
 * envelope to discover.cache. The envelope is stored before refreshList runs so that the list is
 * rebuilt from the new data.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.network.model.Banner;
import com.zallabex.stock.network.model.DiscoverBasketsEnvelop;
import com.zallabex.stock.utils.FileUtils;

public class BasketsResponseListener implements Response.Listener {
    final InvestmentBasketFragment fragment;

    public BasketsResponseListener(InvestmentBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to deliver a DiscoverBasketsEnvelop; any other type throws
        // ClassCastException.
        handleBasketsResponse((DiscoverBasketsEnvelop) response);
    }

    public void handleBasketsResponse(DiscoverBasketsEnvelop response) {
        DiscoverBasketsEnvelop envelop = response;
        // wrap the banners with copies of the last and first entries for a looping carousel
        if (envelop.banners != null && envelop.banners.length > 1) {
            // Example: banners [A, B, C] (length 3) become [C, A, B, C, A] (length 5). A single
            // banner, an empty array or null is left unchanged.
            Banner[] temp = new Banner[envelop.banners.length + 2];
            for (int i = 0; i < envelop.banners.length; i++) {
                temp[i + 1] = envelop.banners[i];
            }
            temp[0] = envelop.banners[envelop.banners.length - 1];
            temp[envelop.banners.length + 1] = envelop.banners[0];
            envelop.banners = temp;
        }
        InvestmentBasketFragment.setEnvelop(this.fragment, envelop);
        InvestmentBasketFragment.refreshList(this.fragment);
        InvestmentBasketFragment.setLoading(this.fragment, false);
        // The cache is written last, from the stored envelope, so it already holds the padded
        // banner array.
        FileUtils.saveToJsonFile("discover.cache", InvestmentBasketFragment.getEnvelop(this.fragment), AppContext.INSTANCE.getApplication());
    }
}
