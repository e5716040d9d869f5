/*
 * Handles loaded privacy permissions by storing them on PrivacySettingActivity and then applying
 * them to its screen.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PrivacySettingActivity;
import com.zallabex.stock.network.model.Permission;

public class PermissionResponseListener implements Response.Listener<Permission> {

	final PrivacySettingActivity activity;

	public PermissionResponseListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Permission permission) {
		applyPermission(permission);
	}

	public void applyPermission(Permission permission) {
		// Storing happens before applying, so the stored value already matches what the screen is
		// updated to show.
		PrivacySettingActivity.setPermission(activity, permission);
		PrivacySettingActivity.applyPermission(activity, permission);
	}
}
