/*
 * Pages through four full-screen guide images on the splash screen.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.SplashActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class SplashGuidePagerAdapter extends PagerAdapter {

    final SplashActivity activity;

    /**
     * Drawable resource ids in page order; the array length is the page count, so position must be
     * 0 to 3.
     */
    private int[] guideImages;

    public SplashGuidePagerAdapter(SplashActivity activity) {

        this.guideImages = new int[]{R.drawable.guide_1_55, R.drawable.guide_2_55, R.drawable.guide_3_55, R.drawable.guide_4_55};
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return guideImages.length;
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
     * Builds a full-screen image view through SplashActivity and points it at a res URI whose path
     * is the drawable id. It adds the view to the container and returns the view itself as the
     * page key. That is why isViewFromObject compares by identity and destroyItem removes the
     * object as a view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView img = SplashActivity.buildFullscreenImage(activity, null);
        img.setImageURI(new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(guideImages[position]))
                .build());
        container.addView(img);

        return img;
    }
}
