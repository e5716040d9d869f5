package unnamed;

import android.app.Activity;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.model.User;

/**
 * The buy button found the user logged in: the purchase goes on.
 */
public class LoginSuccessAction implements AppContext.NavigateListener {
    final InvestmentProductDetailActivity activity;

    public LoginSuccessAction(InvestmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigate(Activity activity, User user) {
        InvestmentProductDetailActivity.startBuy(this.activity);
    }
}
