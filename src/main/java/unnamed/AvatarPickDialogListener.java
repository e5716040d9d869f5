/*
 * Routes a tap in the avatar source dialog to the user-info activity: item 0 opens the gallery and
 * item 1 opens the camera.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.UserInfoActivity;

public class AvatarPickDialogListener implements DialogInterface.OnClickListener {
  final UserInfoActivity activity;

  public AvatarPickDialogListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any other index matches neither case and does nothing.
    switch (which) {
      case 0:
        UserInfoActivity.launchGallery(activity);
        break;
      case 1:
        UserInfoActivity.launchCamera(activity);
        break;
    }
  }
}
