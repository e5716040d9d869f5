/*
 * Success callback for saving privacy permissions; it shows a short update-success toast through
 * the application context.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PrivacySettingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Permission;
import com.zallabex.stock.utils.ToastUtils;

public class PermissionUpdateListener implements Response.Listener<Permission> {

	final PrivacySettingActivity activity;

	public PermissionUpdateListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Permission permission) {
		showUpdateSuccess(permission);
	}

	/**
	 * The returned Permission is ignored. Unlike PermissionResponseListener, nothing is stored or
	 * reapplied.
	 */
	public void showUpdateSuccess(Permission permission) {
		ToastUtils.showShort(activity.getApplicationContext(), R.string.update_success);
	}
}
