/*
 * Sends a banner click to a screen chosen by the banner's type string. Web banners open a page,
 * and basket banners open either a basket detail or a filtered basket list, each built from the
 * banner's link.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Banner;

public class BannerClickListener implements View.OnClickListener {
        final RecommendFragment.BannerPagerAdapter holder;
        final Banner banner;
        public BannerClickListener(RecommendFragment.BannerPagerAdapter thisArg, Banner bannerArg) {
            holder = thisArg; banner = bannerArg;
        }

        @Override
        public void onClick(View view) {
            // A null type, an "IMG" type, or any type not listed here does nothing on click.
            if (banner.type != null) {
                switch (banner.type) {
                    case "IMG":
                        break;
                    case "H5":
                        RecommendFragment.openWebPageOf(holder.fragment, banner.link);
                        break;
                    case "BASKET":
                        RecommendFragment.openBasketDetailOf(holder.fragment, banner.link, 0);
                        break;
                    case "BASKET_FILTER":
                        RecommendFragment.openBasketListOf(holder.fragment, banner.link);
                        break;
                }
            }
        }
    }
