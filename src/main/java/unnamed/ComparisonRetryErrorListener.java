/*
 * When a comparison retry request fails, shows the same fixed network-error toast with duration
 * argument 3. The returned error's own message is ignored.
 */
package unnamed;

import com.zallabex.stock.ComparisonActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class ComparisonRetryErrorListener implements HttpManager.ErrorListener
{
	final ComparisonActivity activity;
	
	public ComparisonRetryErrorListener(ComparisonActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		ToastUtils.show(activity, "网络不给力", 3);
	}
	
}
