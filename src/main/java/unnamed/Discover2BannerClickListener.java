/*
 * Opens the target of a tapped banner: "H5" opens banner.link as a web page, "BASKET" opens a
 * basket detail with 0 as its last argument, and "BASKET_FILTER" opens a basket list.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.Banner;

class Discover2BannerClickListener implements View.OnClickListener {
    final Discover2BannerAdapter adapter;
    final Banner banner;

    Discover2BannerClickListener(Discover2BannerAdapter adapter, Banner item) {
        this.adapter = adapter;
        this.banner = item;
    }

    @Override
    public void onClick(View v) {
        // A switch on a null String throws, so a null type is skipped; any other unknown type also
        // does nothing.
        if (banner.type != null) {
            switch (banner.type) {
                case "H5":
                    DiscoverFragment2.openWebPage(adapter.fragment, banner.link);
                    break;
                case "BASKET":
                    DiscoverFragment2.openBasketDetail(adapter.fragment, banner.link, 0);
                    break;
                case "BASKET_FILTER":
                    DiscoverFragment2.openBasketList(adapter.fragment, banner.link);
                    break;
            }
        }
    }
}
