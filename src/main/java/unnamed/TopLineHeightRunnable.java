/*
 * Resizes the topic page's web view container to a height given in dp. It converts the height to
 * pixels and reapplies the layout params so that the new height takes effect.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.utils.NumberUtils;

public class TopLineHeightRunnable implements Runnable {
  final TopLineActivity.ContentHeightBridge owner;
  final float dp;

  public TopLineHeightRunnable(TopLineActivity.ContentHeightBridge owner, float dp) {
    this.owner = owner;
    this.dp = dp;
  }

  @Override
  public void run() {
    // The cast drops the fraction, so a result of 300.75 pixels becomes 300.
    owner.activity.webviewContainer.getLayoutParams().height = (int) NumberUtils.dipToPixels(owner.activity, dp);
    owner.activity.webviewContainer.setLayoutParams(owner.activity.webviewContainer.getLayoutParams());
    Log.d("TopLineActivity", "height from js is " + NumberUtils.dipToPixels(owner.activity, dp));
  }
}
