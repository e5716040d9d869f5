/*
 * Confirms logout from the settings screen: pressing OK asks SettingsActivity to log out, passing
 * along the stored activity and view, while Cancel does nothing.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SettingsActivity;
import com.zallabex.stock.widget.ConfirmDialog;

public class LogoutDialogListener implements ConfirmDialog.OnBtnClickListener {

    final SettingsActivity activity;

    final View view;

    public LogoutDialogListener(SettingsActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onOKBtnClick() {

        SettingsActivity.requestLogout(activity, view);
    }


    @Override
    public void onCancelBtnClick() {

    }
}
