package unnamed;

import android.view.View;

import com.zallabex.stock.account.fragment.OverViewFragment;

/**
 * The rebind button of the popup: starts binding the account's broker again.
 */
public class RebindClickListener implements View.OnClickListener {

    final OverViewFragment fragment;

    public RebindClickListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OverViewFragment.startBrokerBinding(fragment);
    }
}
