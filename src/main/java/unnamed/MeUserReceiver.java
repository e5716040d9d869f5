/*
 * On any broadcast, loads the user from the application context into the Me fragment and rebinds
 * the profile view holder with that user. The intent's contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.MeFragment;

public class MeUserReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    public MeUserReceiver(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MeFragment.setUser(fragment, AppContext.INSTANCE.getUser());
        // The user is read back from the fragment right after it is set, so the holder is bound to
        // exactly the stored object.
        MeFragment.ProfileViewHolder.bind(MeFragment.getViewHolder(fragment), MeFragment.getUser(fragment));
    }
}
