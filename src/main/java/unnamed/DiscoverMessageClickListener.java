/*
 * Opens the message center from the discover screen, but only for a logged-in user; the login
 * check receives getActivity() while the intent uses the fragment's activity field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.MessageCenterActivity;
import com.zallabex.stock.fragment.DiscoverFragment;

public class DiscoverMessageClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    public DiscoverMessageClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing is started here when this check returns false.
        if (AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(fragment.getActivity())) {
            fragment.startActivity(new Intent(fragment.activity, MessageCenterActivity.class));
        }
    }
}
