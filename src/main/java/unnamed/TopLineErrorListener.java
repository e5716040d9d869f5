/*
 * Serves as the error callback for a topic request. Its handler takes no action, so the screen
 * keeps whatever it already shows.
 */
package unnamed;

import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class TopLineErrorListener implements HttpManager.ErrorListener {

  final TopLineActivity activity;

  public TopLineErrorListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(APIError error) {
  }
}
