/*
 * Handles a failed account request. It shows a fixed toast if the fragment still has an activity,
 * stops the right-side progress bar and sets the right icon by page. Then it posts an
 * UpdateAccountFailedEvent on the bus.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.R;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.UpdateAccountFailedEvent;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class TradingAccountErrorListener implements HttpManager.ErrorListener {

    final TradingFragment fragment;

    public TradingAccountErrorListener(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so the toast is skipped then
        // while the other steps still run.
        if (activity != null) {
            ToastUtils.showLong(activity, "券商通信异常");
        }
        fragment.setProgressBarRight(false);
        if (TradingFragment.getViewPager(fragment) != null) {
            int currentItem = TradingFragment.getViewPager(fragment).getCurrentItem();
            // Page 0 gets the refresh icon, and any other page gets resource id 0.
            fragment.setRightIcon(currentItem == 0 ? R.drawable.refresh : 0);
        }
        // The failure event is posted in every case, after the UI is reset.
        BusProvider.getInstance().post(new UpdateAccountFailedEvent());
    }
}
