package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.account.activity.AccountActivity;
import com.zallabex.stock.account.activity.AccountActivity$$ViewInjector;

/**
 * Butter Knife binding of R.id.right that forwards to onRightClick (share the day's profit and loss).
 */
public class RightClickListener extends DebouncingOnClickListener {
    final AccountActivity$$ViewInjector injector;
    final AccountActivity activity;

    public RightClickListener(AccountActivity$$ViewInjector injector, AccountActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onRightClick(view);
    }

}
