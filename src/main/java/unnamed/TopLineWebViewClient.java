/*
 * Reacts to WebView page events for TopLineActivity. When a page finishes it asks the activity to
 * recompute the content height and fills in the topic title from the page's own title if none is
 * set. Load errors go to the default handling, and certificate errors cancel the load.
 */
package unnamed;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallabex.stock.TopLineActivity;

public class TopLineWebViewClient extends WebViewClient {
    final TopLineActivity activity;

    public TopLineWebViewClient(TopLineActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, before the title check.
        activity.notifyContentHeight();

        // TextUtils.isEmpty is true for both null and "", so only a missing title is replaced and
        // a title the activity already holds wins over the page's.
        if (TextUtils.isEmpty(TopLineActivity.getTopicTitle(activity))) {
            TopLineActivity.setTopicTitle(activity, view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only delegates to the default behaviour; nothing is shown to the user here.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate does not validate
        handler.cancel();
    }
}
