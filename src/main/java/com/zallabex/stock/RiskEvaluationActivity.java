/*
 * Shows an account's risk evaluation: a semicircular gauge that animates to the average score,
 * five labelled risk indicators in a three-row grid, and a dialog explaining whichever indicator
 * is tapped. onCreate builds the grid and starts the evaluation request for the account passed in
 * the intent, and the static deliverEvaluation hands a result to showEvaluation, which fills the
 * indicators and prepares the score animation. That animation starts once the enter transition has
 * finished, or through a delayed runnable before Lollipop. Each frame advances the gauge and the
 * displayed number and moves the ViewFlipper to later pages as the sweep passes set angles.
 */
package com.zallabex.stock;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.RiskEvaluation;

import unnamed.EvaluationErrorCallback;
import unnamed.EvaluationSuccessCallback;
import unnamed.PulseUpdateListener;
import unnamed.ShowScoreRunnable;

@SuppressWarnings("deprecation")
public class RiskEvaluationActivity extends BaseActivity implements ValueAnimator.AnimatorUpdateListener, View.OnLayoutChangeListener {
    private ViewFlipper flipper;
    private TextView scoreNum;
    private TextView scoreText;
    private TextView riskDescribe;
    private ScoreGaugeDrawable gauge;

    /**
     * riskTexts is indexed like riskNames; the same index is each grid cell's view id and the
     * index into riskExplains.
     */
    private TextView[] riskTexts;
    private int[] levelColors;
    private CharSequence[] scoreLevels;
    private CharSequence[] levelExplains;
    private CharSequence[] riskNames;
    /**
     * riskExplains is loaded on the first indicator tap.
     */
    private CharSequence[] riskExplains;

    public static final String ARG_ACCOUNT = "arg.account";
    private Account account;

    private ValueAnimator pulseAnimator;
    private ValueAnimator scoreAnimator;

    private MyDialog dialog;
    /**
     * Set when the enter transition finishes; showEvaluation starts the score animation directly
     * only if this is already true.
     */
    private boolean entered;

    /**
     * Static accessors expose private members to code outside the class.
     */
    public static TextView getScoreText(RiskEvaluationActivity activity) {
        return activity.scoreText;
    }

    public static void deliverEvaluation(RiskEvaluationActivity activity, RiskEvaluation evaluation) {
        activity.showEvaluation(evaluation);
    }

    public static TextView getRiskDescribe(RiskEvaluationActivity activity) {
        return activity.riskDescribe;
    }

    public static int getStage(RiskEvaluationActivity activity) {
        return activity.stage;
    }

    public static CharSequence[] getScoreLevels(RiskEvaluationActivity activity) {
        return activity.scoreLevels;
    }

    public static CharSequence[] getLevelExplains(RiskEvaluationActivity activity) {
        return activity.levelExplains;
    }

    public static ValueAnimator getScoreAnimator(RiskEvaluationActivity activity) {
        return activity.scoreAnimator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Hidden);
        setContentView(R.layout.activity_risk_evaluation);

        flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        scoreNum = (TextView) findViewById(R.id.score_num);
        scoreText = (TextView) findViewById(R.id.score_text);

        riskDescribe = (TextView) findViewById(R.id.risk_describe);


        ImageView fg = (ImageView) findViewById(R.id.fg);

        gauge = new ScoreGaugeDrawable(getResources());
        fg.setImageDrawable(gauge);

        scoreLevels = getResources().getTextArray(R.array.score_level);
        levelColors = getResources().getIntArray(R.array.color_level);
        riskNames = getResources().getTextArray(R.array.risk_names);
        levelExplains = getResources().getStringArray(R.array.level_explains);

        riskTexts = new TextView[riskNames.length];
        ViewGroup grid = (ViewGroup) findViewById(R.id.container);
        grid.addOnLayoutChangeListener(this);

        int itemNum = 0;

        // Lays out names two per row across three rows; itemNum advances once per filled cell and
        // becomes that cell's view id and riskTexts index. With five names, row 0 gets 0 and 1,
        // row 1 gets 2 and 3, and row 2 gets only 4, because a second cell is filled only while
        // itemNum is below the length minus one.
        for (int i = 0; i < 3; i ++) {
            ViewGroup gridItem = (ViewGroup) getLayoutInflater().inflate(R.layout.risk_evaluation_grid_item, grid, false);

            ViewGroup itemPair = (ViewGroup) gridItem.getChildAt(0);
            //noinspection ResourceType
            itemPair.getChildAt(0).setId(itemNum);

            riskTexts[itemNum] = (TextView) gridItem.findViewWithTag("1_2");
            ((TextView) gridItem.findViewWithTag("1_1")).setText(riskNames[itemNum++]);

            if (itemNum < riskNames.length - 1) {
                //noinspection ResourceType
                itemPair.getChildAt(1).setId(itemNum);
                riskTexts[itemNum] = (TextView) gridItem.findViewWithTag("2_2");
                ((TextView) gridItem.findViewWithTag("2_1")).setText(riskNames[itemNum++]);
            }

            // The last row hides its second cell and the second child of its first cell.
            if (i == 2) {
                itemPair.getChildAt(1).setVisibility(View.GONE);
                ((ViewGroup)itemPair.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);

            }

            grid.addView(gridItem);
        }

        // The account must be present, since loadEvaluation reads its id without a null check.
        account = getIntent().getParcelableExtra(ARG_ACCOUNT);

        loadEvaluation();
    }

    /**
     * Draws the score arc starting from the left side and running over the top, plus a needle
     * image rotated to the arc's end; setScore fixes the target angle and setProgress moves the
     * sweep toward it.
     */
    private static class ScoreGaugeDrawable extends Drawable {

        private Paint paint;
        private float density;
        private float startAngle = 180f;
        private float sweep;
        private float sweepTarget;
        private RectF arcRect;

        private BitmapDrawable needle;
        private int score;

        ScoreGaugeDrawable(Resources res) {
            density = res.getDisplayMetrics().density;

            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2 * density);
            paint.setColor(0xffffbe21);

            arcRect = new RectF();

            needle = (BitmapDrawable) res.getDrawable(R.drawable.risk_testing_finger);
        }

        public void setProgress(float p) {
            // p runs from 0 to 1 with the score animator, so the sweep grows from 0 to the target.
            sweep = sweepTarget * p;
            invalidateSelf();
        }

        public float getSweep() {
            return sweep;
        }

        public void setScore(int score) {
            // Maps scores 0 to 100 onto 0 to 180 degrees; a score of 50 gives a 90 degree target,
            // ending straight up.
            sweepTarget = (score / 100f) * 180f;
            this.score = score;
        }

        public int getScore() {
            return score;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            arcRect.set(bounds.left, bounds.top, bounds.right, bounds.right);
            arcRect.inset(3.5f * density, 3.5f * density);
        }

        @Override
        public void draw(Canvas canvas) {

            int width = canvas.getWidth();
            int height = canvas.getWidth();
            canvas.drawArc(arcRect, startAngle, sweep, false, paint);
            canvas.save();
            // The needle is drawn upright in the top half, centred horizontally; rotating by sweep
            // minus 90 about the centre points it left at sweep 0, up at 90 and right at 180,
            // following the arc's end.
            canvas.rotate(sweep - 90f, width / 2, width / 2);
            int paddingLeft = (width - needle.getBitmap().getWidth()) / 2;
            needle.setBounds(paddingLeft, 0, (width + needle.getBitmap().getWidth()) / 2, height / 2);
            needle.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }

    private void loadEvaluation() {
        String id = account.id;

        HttpManager.getInstance().accountRiskEvaluation(id, new EvaluationSuccessCallback(this), new EvaluationErrorCallback(this));
    }

    /**
     * On Lollipop and later this is where an already prepared score animator is started; if the
     * result arrives after this, showEvaluation starts it instead.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        entered = true;
        if (scoreAnimator != null) {
            scoreAnimator.start();
        }
    }

    private void showEvaluation(RiskEvaluation evaluation) {
        // A missing result or an average of -1 shows the no-evaluation state: the second flipper
        // page, the fourth level explanation and hidden score views.
        if (evaluation == null || evaluation.averageScore == -1) {
            flipper.setDisplayedChild(1);
            riskDescribe.setText(levelExplains[3]);
            findViewById(R.id.no_evaluation).setVisibility(View.VISIBLE);
            findViewById(R.id.score_unit).setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
            scoreNum.setVisibility(View.INVISIBLE);
        } else {
            // Animators are created once and reused if another result arrives; only the duration
            // and the gauge target change.
            if (scoreAnimator == null) {
                scoreAnimator = ValueAnimator.ofFloat(0f, 1f);
                scoreAnimator.setInterpolator(new DecelerateInterpolator());
                scoreAnimator.addUpdateListener(this);
            }
            int score = evaluation.averageScore;
            // Duration grows with the square root of the score: 100 gives 3000 ms, 25 gives 1500
            // ms and 0 gives none.
            scoreAnimator.setDuration((long) (Math.sqrt(score) / 10.0 * 3000.0));
            if (pulseAnimator == null) {
                // The pulse runs from -1 through 0 to 1 over 300 ms and is restarted at each
                // flipper page change.
                pulseAnimator = ValueAnimator.ofFloat(-1f, 0f, 1f).setDuration(300);
                pulseAnimator.addUpdateListener(new PulseUpdateListener(this));
            }
            gauge.setScore(score);
            // Before Lollipop there is no enter-animation callback, so a runnable given this
            // activity is posted 300 ms later instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Handler handler = new Handler();
                handler.postDelayed(new ShowScoreRunnable(this), 300);
            } else if (entered) {
                scoreAnimator.start();
            }

            // Indicators 0 to 3 show a level label, and indicator 4 shows the value-at-risk
            // figure.
            setLevelText(riskTexts[0], evaluation.stockLevel);
            setLevelText(riskTexts[1], evaluation.industryLevel);
            setLevelText(riskTexts[2], evaluation.plateLevel);
            setLevelText(riskTexts[3], evaluation.basketFluctuationLevel);

            // The score is negated and floored at 0, so -12 shows as 12 and 5 shows as 0, prefixed
            // by the unit.
            int score95 = Math.max(0, 0 - evaluation.basketVar95Score);
            riskTexts[4].setText(String.format("%s%s", evaluation.basketVar95Unit, score95));
        }
    }

    /**
     * Flipper page the score animation has reached; it only moves forward, so each page change and
     * pulse happens at most once per activity.
     */
    private int stage = 0;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        gauge.setProgress(value);
        // The shown number follows the same progress, truncated: at progress 0.5 a score of 70
        // shows 35.
        int newScore = (int) (value * gauge.getScore());
        scoreNum.setText(String.valueOf(newScore));

        float sweep = gauge.getSweep();
        // Thresholds are 108 and 144 degrees of sweep, which the final sweep passes only for
        // scores above 60 and above 80; a score of 70 ends at 126 degrees and reaches page 1 but
        // not page 2.
        int midPoint = 120 * 9 / 10;
        if (sweep > midPoint && stage == 0) {
            stage = 1;
            flipper.setDisplayedChild(1);
            pulseAnimator.start();
        } else if (sweep > midPoint + 36 && stage == 1) {
            stage = 2;
            flipper.setDisplayedChild(2);
            pulseAnimator.start();
        }
    }

    private void setLevelText(TextView TextView, int level) {
        // Levels 1, 3 and 5 map to the first three labels and colours; any other value leaves the
        // text as laid out.
        switch (level) {
            case 1:
                TextView.setText(scoreLevels[0]);
                TextView.setTextColor(levelColors[0]);
                break;
            case 3:
                TextView.setText(scoreLevels[1]);
                TextView.setTextColor(levelColors[1]);
                break;
            case 5:
                TextView.setText(scoreLevels[2]);
                TextView.setTextColor(levelColors[2]);
                break;
        }
    }


    /**
     * Handles the back button and the indicator cells, whose ids are their indices; the dialog
     * instance and the explanation texts are reused across taps.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            // grid items carry their index as view id
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if (dialog == null) {
                    dialog = new MyDialog();
                }
                if (riskExplains == null) {
                    riskExplains = getResources().getStringArray(R.array.risk_explains);
                }
                dialog.setTitleAndContent(riskNames[id], riskExplains[id]);
                // For indicator 4, when the account's broker is not a China broker account, the
                // explanation is replaced by the basket_var string formatted with the account's
                // cash unit; with no broker the default explanation stays.
                if (account.broker != null && (id == 4 && !account.broker.isChinaBrokerAccount())) {
                    dialog.setTitleAndContent(riskNames[id],
                            getResources().getString(R.string.basket_var, account.current_cash_unit));
                }
                dialog.show(getFragmentManager(), "risk");
                break;
            default:
                break;

        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Aligns the last indicator's cell with the first cell's left edge.
        View risk95 = (View) riskTexts[riskTexts.length - 1].getParent();
        View leftTop = (View) riskTexts[0].getParent();

        risk95.setLeft(leftTop.getLeft());

        int totalHeight = v.getHeight();
        int titlesHeight = ((ViewGroup)v).getChildAt(0).getHeight();
        // If the grid is shorter than three times its first row, the rows share its height
        // equally: 600 px total with 250 px rows gives each of three rows 200 px.
        int expectedHeight = titlesHeight * 3;

        if (totalHeight < expectedHeight) {
            ViewGroup grid = (ViewGroup) v;
            int height = totalHeight / grid.getChildCount();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                item.getLayoutParams().height = height;
            }
        }
    }

    /**
     * Explanation dialog whose title and content must be set through setTitleAndContent before it
     * is shown; onViewCreated copies them into the layout, and the close button dismisses it.
     */
    public static class MyDialog extends DialogFragment implements View.OnClickListener {

        private CharSequence title;
        private CharSequence content;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            //do not want title
            window.requestFeature(Window.FEATURE_NO_TITLE);

            //dialog background
            window.setBackgroundDrawableResource(R.drawable.bg_cancel_order_dialog);
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();
            //control the width and height
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.risk_evaluation_dialog, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            view.findViewById(R.id.close).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.title)).setText(title);
            ((TextView) view.findViewById(R.id.content)).setText(content);
        }

        public void setTitleAndContent(CharSequence title, CharSequence content) {
            this.title = title;
            this.content = content;
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

}
