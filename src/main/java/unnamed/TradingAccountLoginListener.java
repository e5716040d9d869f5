package unnamed;

import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.LoginSuccessEvent;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class TradingAccountLoginListener implements AccountLoginPresentationModel.AccountLoginResultListener {

    final TradingFragment fragment;

    public TradingAccountLoginListener(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess() {
        // Closes the login dialog before posting LoginSuccessEvent on the shared bus.
        fragment.hideAccountLoginDialog();
        BusProvider.getInstance().post(new LoginSuccessEvent());
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        // A failed login leaves the dialog open and only shows the message.
        ToastUtils.showLong(fragment.baseActivity, errorMessage);
    }
}
