/*
 * Takes a banner response and pads it so the pager can loop. It then copies the banners into the
 * fragment's shared banner list, sets hasBanner, and refreshes the banner pager, the feed list and
 * the page indicators in that order.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Banner;
import com.zallabex.stock.network.model.DiscoverBasketsEnvelop;

import java.util.Collections;

public class BannersLoadListener implements Response.Listener {
        final RecommendFragment fragment;
        public BannersLoadListener(RecommendFragment thisArg) { fragment = thisArg;  }

        @Override
        public void onResponse(Object response) { handleBanners((DiscoverBasketsEnvelop) response);
        }

        public void handleBanners(DiscoverBasketsEnvelop envelop) {
            // Wrap the list with the last banner in front and the first at the end so the pager can loop
            if (envelop.banners != null && envelop.banners.length > 1) {
                // Example: [A, B, C] becomes [C, A, B, C, A]. A single banner or an empty array is
                // left as it is, because looping needs at least two banners.
                Banner[] newBanners = new Banner[envelop.banners.length + 2];
                for (int i = 0; i < envelop.banners.length; i++) {
                    newBanners[i + 1] = envelop.banners[i];
                }
                newBanners[0] = envelop.banners[envelop.banners.length - 1];
                newBanners[envelop.banners.length + 1] = envelop.banners[0];
                envelop.banners = newBanners;
            }
            // Clearing first means a null banner array leaves the list empty and hasBanner false.
            fragment.banners.clear();
            if (envelop.banners != null) {
                Collections.addAll(fragment.banners, envelop.banners);
            }
            fragment.hasBanner = fragment.banners.size() > 0;
            fragment.bannerAdapter.notifyDataSetChanged();
            fragment.adapter.notifyDataSetChanged();
            // Indicators are set up last, from the banner adapter's count after the list has been
            // refreshed.
            fragment.bannerViewHolder.setupIndicators(fragment.bannerAdapter.getCount());
        }
    }
