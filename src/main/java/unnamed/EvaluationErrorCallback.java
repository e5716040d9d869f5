package unnamed;

import com.zallabex.stock.RiskEvaluationActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The evaluation could not be loaded: the server's message is shown and the page stays as it is.
 */
public class EvaluationErrorCallback implements HttpManager.ErrorListener {

    final RiskEvaluationActivity activity;

    public EvaluationErrorCallback(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
    }
}
