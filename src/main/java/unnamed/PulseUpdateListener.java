package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.zallabex.stock.RiskEvaluationActivity;

/**
 * Drives the pulse that runs when the gauge enters a new stage: the level text shrinks to nothing
 * as the value goes from -1 to 0 and grows back as it goes on to 1. From the midpoint on, while
 * it is smallest, the text and the description show the new stage's level.
 */
public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RiskEvaluationActivity activity;

    public PulseUpdateListener(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        TextView scoreText = RiskEvaluationActivity.getScoreText(activity);
        scoreText.setScaleX(Math.abs(value));
        scoreText.setScaleY(Math.abs(value));
        if (value >= 0) {
            int stage = RiskEvaluationActivity.getStage(activity);
            scoreText.setText(RiskEvaluationActivity.getScoreLevels(activity)[stage]);
            RiskEvaluationActivity.getRiskDescribe(activity).setText(RiskEvaluationActivity.getLevelExplains(activity)[stage]);
        }
    }
}
