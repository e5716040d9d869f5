/*
 * Opens the share board for the current topic. It sets every field before show() so the board
 * displays them: no title, the topic title as the content, the app icon as the image and the topic
 * URL.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.socialize.media.UMImage;

public class TopLineShareClickListener implements View.OnClickListener {

  final TopLineActivity activity;

  public TopLineShareClickListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ShareBoardWindow shareBaordWindow = new ShareBoardWindow(activity);
    shareBaordWindow.shareTitle = null;
    shareBaordWindow.shareContent = TopLineActivity.getTopicTitle(activity);
    shareBaordWindow.shareImage = new UMImage(activity, R.drawable.icon);
    shareBaordWindow.shareURL = TopLineActivity.getUrl(activity);
    shareBaordWindow.show();
  }

}
