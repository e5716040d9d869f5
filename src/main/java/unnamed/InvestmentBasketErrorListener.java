/*
 * Handles a failed basket list request on the investment basket screen. It shows the error text as
 * a long toast when the fragment has an activity, ends the pull-to-refresh state, and clears the
 * requesting flag for the tab named by basketType.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class InvestmentBasketErrorListener implements HttpManager.ErrorListener {
    final InvestmentBasketFragment fragment;
    final InvestmentBasketFragment.BasketTab basketType;

    public InvestmentBasketErrorListener(InvestmentBasketFragment fragment, InvestmentBasketFragment.BasketTab basketType) {
        this.fragment = fragment;
        this.basketType = basketType;
    }

    @Override
    public void onErrorResponse(APIError e) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ToastUtils.showLong(activity, e.errorMessage());
        }
        // Unlike the toast, ending the refresh does not depend on the activity check, so it also
        // happens when the fragment is detached.
        fragment.ptr.refreshComplete();
        // mark request complete
        switch (basketType) {
            case YesterdayYield:
                InvestmentBasketFragment.setYesterdayRequesting(fragment, false);
                break;
            case RecentChanged:
                InvestmentBasketFragment.setRecentRequesting(fragment, false);
                break;
            case HotTags:
                InvestmentBasketFragment.setHotTagRequesting(fragment, false);
                break;
        }
    }

}
