/*
 * Acts as the scroll callback for the topic page, and neither method changes anything: every
 * orientation falls to the empty default case, and onScroll has an empty body.
 */
package unnamed;

import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.widget.ObservableScrollView;

public class TopLineScrollListener implements ObservableScrollView.ScrollListener {
  final TopLineActivity activity;

  public TopLineScrollListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void scrollOrientation(int orientation) {
    switch (orientation) {
      default:
        break;
    }
  }

  @Override
  public void onScroll(int l, int t, int oldl, int oldt) {

  }
}
