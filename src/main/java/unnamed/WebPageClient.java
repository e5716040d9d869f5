/*
 * Acts as the web view client for the web activity. It passes each navigated or started URL to the
 * activity's bridge check, shows a loading title while the activity's loading flag is set, and
 * retitles when a load finishes at a new address.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallabex.stock.R;
import com.zallabex.stock.WebActivity;

public class WebPageClient extends WebViewClient {

  /**
   * Holds the last finished URL without its fragment. It is null until the first page finishes.
   */
  private String lastPageUrl;
  final WebActivity activity;

  public WebPageClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    WebActivity.checkBridge(activity, url);
    // Returns the base class result, so the web view still loads the URL itself.
    return super.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    WebActivity.checkBridge(activity, url);
    // The flag is cleared before the title is set, so later page starts skip this branch unless
    // the flag becomes true again.
    if (WebActivity.isLoading(activity)) {
      WebActivity.setLoading(activity, false);
      activity.setTitle(R.string.web_loading);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    url = stripFragment(url);
    // A change of fragment alone does not retitle: page.html#a and page.html#b both reduce to
    // page.html.
    if (lastPageUrl == null || !lastPageUrl.equals(url)) {
      activity.setTitle(view.getTitle());
      lastPageUrl = url;
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling the handler stops the load whenever a certificate error is reported.
    handler.cancel();
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  private String stripFragment(String url) {
    int index = url.indexOf('#');
    // The check needs index > 0, so a URL that begins with '#' is returned whole.
    if (index > 0) {
      return url.substring(0, index);
    }
    return url;
  }

}
