package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.MeFragment;

/**
 * On any broadcast, shows the stored user on the Me screen. The intent's contents are not passed
 * on.
 */
public class MeProfileChangeReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    public MeProfileChangeReceiver(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onUserProfileChange(AppContext.INSTANCE.getUser());
    }
}
