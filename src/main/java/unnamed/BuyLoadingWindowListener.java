package unnamed;

import android.app.DialogFragment;

import com.zallabex.stock.BuyActivity;

/**
 * Lets the buy page and its SMS dialog show and hide the activity's one loading window. isShow
 * tells the activity's back handling whether that window is up.
 */
public class BuyLoadingWindowListener implements BuyActivity.LoadingWindowListener {
    final BuyActivity activity;

    public BuyLoadingWindowListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoadingWindow(DialogFragment dialogFragment) {
        BuyActivity.getLoadingWindow(activity).show();
    }

    @Override
    public void hideLoadingWindow(DialogFragment dialogFragment) {
        BuyActivity.getLoadingWindow(activity).dismiss();
    }

    @Override
    public boolean isShow() {
        return BuyActivity.getLoadingWindow(activity) != null && BuyActivity.getLoadingWindow(activity).isShowing();
    }
}
