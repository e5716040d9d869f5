/*
 * ViewPager adapter for the discover screen's banners, reading the banner array from the
 * fragment's Discover model on every call. Each page inflates a banner layout, loads the banner
 * URL into a drawee view and attaches a listener that routes by banner type. Pages are their own
 * keys: instantiateItem returns the view and isViewFromObject compares by identity.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.Banner;
import com.facebook.drawee.view.SimpleDraweeView;

public class Discover2BannerAdapter extends PagerAdapter {
    final DiscoverFragment2 fragment;

    public Discover2BannerAdapter(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // With no Discover loaded or no banners the count is 0, so no pages are created.
        return (DiscoverFragment2.getDiscover(fragment) != null && DiscoverFragment2.getDiscover(fragment).banners != null) ? DiscoverFragment2.getDiscover(fragment).banners.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = DiscoverFragment2.getInflater(fragment).inflate(R.layout.discover_header_banner, container, false);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.img_banner);

        container.addView(view);
        // Position assumes the same array that getCount measured; three banners give positions 0
        // to 2.
        if (DiscoverFragment2.getDiscover(fragment) != null && DiscoverFragment2.getDiscover(fragment).banners != null) {
            Banner item = DiscoverFragment2.getDiscover(fragment).banners[position];
            draweeView.setImageURI(Uri.parse(item.url));
            draweeView.setOnClickListener(new Discover2BannerClickListener(this, item));
        }
        return view;
    }
}
