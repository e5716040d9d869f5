/*
 * Handles a tap on the topic favorite button. It runs the app's login check and, only when that
 * check returns true, stops the activity's repeating task.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.TopLineActivity;

public class TopLineFavoriteClickListener implements View.OnClickListener {

  final TopLineActivity activity;

  public TopLineFavoriteClickListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(activity)) {
      activity.stopRepeatTask();
    }
  }

}
