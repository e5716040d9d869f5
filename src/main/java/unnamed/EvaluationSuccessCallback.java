package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.RiskEvaluationActivity;
import com.zallabex.stock.network.model.RiskEvaluation;

/**
 * Hands the loaded evaluation to the activity, which shows the score or the no-evaluation page.
 */
public class EvaluationSuccessCallback implements Response.Listener<RiskEvaluation> {

    final RiskEvaluationActivity activity;

    public EvaluationSuccessCallback(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RiskEvaluation evaluation) {
        RiskEvaluationActivity.deliverEvaluation(activity, evaluation);
    }
}
