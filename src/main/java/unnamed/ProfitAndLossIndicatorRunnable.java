/*
 * Builds a thin indicator bar at the bottom of the profit and loss frame. The bar is as wide as
 * the today text and is centred under the first quarter of the screen.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zallabex.stock.fragment.ProfitAndLossFragment;

public class ProfitAndLossIndicatorRunnable implements Runnable {
    final ProfitAndLossFragment fragment;

    public ProfitAndLossIndicatorRunnable(ProfitAndLossFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getWidth only reports a real size once the text has been laid out, so this runnable has
        // to run after layout.
        int todayTextWidth = ProfitAndLossFragment.getTodayText(fragment).getWidth();
        int triangleWidth = todayTextWidth;
        // Converts 2 dp to pixels for the current screen density; for example, 2 dp becomes 6 px
        // at a density of 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                fragment.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(triangleWidth, height);
        layoutParams.gravity = Gravity.BOTTOM;
        // Centres the bar at a quarter of the screen width. For example, on a 1080 px screen with
        // a 200 px wide text, leftMargin is 270 - 100 = 170.
        layoutParams.leftMargin = ProfitAndLossFragment.getScreenSize(fragment).x / 4 - triangleWidth / 2;
        ProfitAndLossFragment.getIndicatorView(fragment).setLayoutParams(layoutParams);
        ProfitAndLossFragment.getIndicatorView(fragment).setBackgroundColor(Color.rgb(56, 58, 76));
        // The same indicator view is added to the frame each time this runs, so it must run only
        // once for that view.
        ProfitAndLossFragment.getProfitLossFrame(fragment).addView(ProfitAndLossFragment.getIndicatorView(fragment));
    }
}
