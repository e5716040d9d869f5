package unnamed;

import com.zallabex.stock.RiskEvaluationActivity;

/**
 * Starts the score animation after the fixed delay used where no enter-animation callback comes.
 */
public class ShowScoreRunnable implements Runnable {

    final RiskEvaluationActivity activity;

    public ShowScoreRunnable(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RiskEvaluationActivity.getScoreAnimator(activity).start();
    }
}
