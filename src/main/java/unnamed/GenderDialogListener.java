/*
 * Stores the gender picked in a two-item dialog into the activity's profile values and shows it.
 * The profile is flagged as changed when the pick differs from the saved user's gender.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.UserInfoActivity;

public class GenderDialogListener implements DialogInterface.OnClickListener {

  final UserInfoActivity activity;

  public GenderDialogListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        // Slot 3 of the profile values holds the gender. Other dialog indexes leave that slot
        // unchanged.
        UserInfoActivity.getProfileValues(activity)[3] = "m";
        break;
      case 1:
        UserInfoActivity.getProfileValues(activity)[3] = "f";
        break;
    }
    UserInfoActivity.getGenderItem(activity).setContent(
        UserInfoActivity.genderResOf(activity, UserInfoActivity.getProfileValues(activity)[3]));

    // The comparison ignores case, so picking "m" when the saved value is "M" sets no flag. The
    // flag is never cleared here.
    if (!UserInfoActivity.getProfileValues(activity)[3].equalsIgnoreCase(UserInfoActivity.getUser(activity).gender)) {
      UserInfoActivity.setProfileChanged(activity, true);
    }
  }
}
