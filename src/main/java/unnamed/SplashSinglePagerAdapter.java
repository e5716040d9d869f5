/*
 * Shows exactly one full-screen page, the launch image, in the splash screen's pager.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.SplashActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class SplashSinglePagerAdapter extends PagerAdapter {

    final SplashActivity activity;

    public SplashSinglePagerAdapter(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the view through SplashActivity and loads the launch drawable through a res URI whose
     * path is its resource id. It adds the view to the container and returns it as the page key.
     * isViewFromObject relies on that by comparing identity, and destroyItem casts the key back to
     * a view to remove it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView img = SplashActivity.buildFullscreenImage(activity, null);
        img.setImageURI(new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.launch_55))
                .build());
        container.addView(img);

        return img;
    }
}
