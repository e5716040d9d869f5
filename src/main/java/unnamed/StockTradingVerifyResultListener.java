/*
 * Acts on the result of order verification for the trading fragment. Success opens a confirmation
 * dialog built on the fragment's view model, with the fragment receiving its result. Failure shows
 * the message as a long toast.
 */
package unnamed;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.StockTradingFragment;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.widget.CommonConfirmDialog;

public class StockTradingVerifyResultListener implements BasePresentationModel.VerifyResultListener {

    final StockTradingFragment fragment;

    public StockTradingVerifyResultListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifySuccess() {
        CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.setViewAndPresentationModel(R.layout.stock_trading_confirm_dialog, StockTradingFragment.getViewModel(fragment));
        dialog.setConfirmResultListener(fragment);
        dialog.show(fragment.getFragmentManager(), "confirmDialog");
        // A delayed refresh is posted on both outcomes: here after the dialog is shown, and on
        // failure after the toast.
        fragment.postDelayedRefresh();
    }

    @Override
    public void onVerifyFailed(String errorMessage) {
        ToastUtils.showLong(fragment.baseActivity, errorMessage);
        fragment.postDelayedRefresh();
    }
}
