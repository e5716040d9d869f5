package unnamed;

import android.app.Activity;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.model.User;

/**
 * The buy button found the user logged out and sent them to log in: once they have, the
 * purchase they started goes on.
 */
public class LoginFailureAction implements AppContext.NavigateListener {
    final InvestmentProductDetailActivity activity;

    public LoginFailureAction(InvestmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigate(Activity activity, User user) {
        InvestmentProductDetailActivity.startBuy(this.activity);
    }
}
