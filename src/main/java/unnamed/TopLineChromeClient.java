/*
 * Mirrors WebView loading progress onto the activity's progressBar, hiding the bar once loading
 * completes.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zallabex.stock.TopLineActivity;

public class TopLineChromeClient extends WebChromeClient {
    final TopLineActivity activity;

    public TopLineChromeClient(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress arrives as 0 to 100 and is halved, so 60 shows as 30.
        activity.progressBar.setProgress(newProgress / 2);

        // Any value below 100 makes the bar visible again, so a new load shows it once more.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

}
