/*
 * Acts on the result of order verification for the US trading fragment. Success opens a
 * confirmation dialog built on the fragment's view model, and failure shows the message as a long
 * toast.
 */
package unnamed;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.StockTradingUSFragment;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.widget.CommonConfirmDialog;

public class StockTradingUSVerifyResultListener implements BasePresentationModel.VerifyResultListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSVerifyResultListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifySuccess() {
        CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.setViewAndPresentationModel(R.layout.stock_trading_confirm_dialog, StockTradingUSFragment.getViewModel(fragment));
        // The fragment itself receives the dialog's confirm or cancel result.
        dialog.setConfirmResultListener(fragment);
        // The dialog is shown under the tag confirmDialog through the fragment's FragmentManager.
        dialog.show(fragment.getFragmentManager(), "confirmDialog");
    }

    @Override
    public void onVerifyFailed(String errorMessage) {
        ToastUtils.showLong(fragment.baseActivity, errorMessage);
    }
}
