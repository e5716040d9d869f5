/*
 * Mirrors page load progress onto the web activity's progress bar. The bar is shown while loading
 * and hidden when progress reaches 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallabex.stock.WebActivity;

public class WebProgressChromeClient extends WebChromeClient {

  final WebActivity activity;

  public WebProgressChromeClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);

    // The value is halved, so a progress of 60 sets the bar to 30.
    WebActivity.getProgressBar(activity).setProgress(newProgress / 2);
    if (newProgress == 100) {
      WebActivity.getProgressBar(activity).setVisibility(View.GONE);
    } else {
      WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }
  }

}
