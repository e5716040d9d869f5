/*
 * Runs a reset-password screen for a mobile number passed in the intent under KEY_MOBILE. It sends
 * an SMS code as soon as the views are bound, then checks the typed code and the matching
 * passwords before submitting them. The sending and resetting flags block a second request while
 * one is open. The listener classes get the activity and the loading window, and the static
 * accessors let them change those flags, restart the countdown and update the resend button. The
 * countdown runs on a java.util.Timer that ticks every second, and updateCountdown turns elapsed
 * time into button text posted to the UI thread.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ResetPwdResponseListener;
import unnamed.ResetPwdSmsCodeErrorListener;
import unnamed.ResetPwdSuccessListener;
import unnamed.ResetPwdNetErrorListener;
import unnamed.CountdownTimerTask;
import unnamed.ButtonStateRunnable;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_MOBILE = "key.mobile";
    private String mobile;

    private TextView mobileView;
    private TextView codeHintView;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordAgainEdit;
    private Button resendButton;
    private Button doneButton;

    private Timer timer;
    private TimerTask countdownTask;
    /**
     * Moment the current countdown started, recorded in stopRepeatTask and exposed through
     * getLastSentDate.
     */
    private Date lastSentDate;
    /**
     * Set when a request starts and cleared only from outside this class via setSending and
     * setResetting; while true, further clicks on that button do nothing.
     */
    private boolean sending;
    private boolean resetting;

    // Accessors used by the listener classes.
    public static Date getLastSentDate(ResetPwdActivity activity) {
        return activity.lastSentDate;
    }

    public static Button getResendButton(ResetPwdActivity activity) {
        return activity.resendButton;
    }

    public static void setSending(ResetPwdActivity activity, boolean sending) {
        activity.sending = sending;
    }

    public static void setResetting(ResetPwdActivity activity, boolean resetting) {
        activity.resetting = resetting;
    }

    public static void setResendEnabled(ResetPwdActivity activity, boolean enabled) {
        activity.setResendEnabled(enabled);
    }

    /**
     * Cancels any running countdown and starts a new one through stopRepeatTask.
     */
    public static void startCountdown(ResetPwdActivity activity) {
        activity.stopRepeatTask();
    }

    public static void updateCountdown(ResetPwdActivity activity, Long elapsed) {
        activity.updateCountdown(elapsed);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_reset_pwd);
        getApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task and the timer stops the timer's background thread once the screen is
        // destroyed.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void getApp() {
        // intent
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra(KEY_MOBILE);
        }

        // views
        mobileView = (TextView) findViewById(R.id.tv_mobile);
        codeHintView = (TextView) findViewById(R.id.tv_code);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordAgainEdit = (EditText) findViewById(R.id.et_password_again);
        resendButton = (Button) findViewById(R.id.btn_resend);
        doneButton = (Button) findViewById(R.id.btn_done);

        // mobile text
        String mobileHint = getString(R.string.auth_code_phone_numbers, mobile);
        // The hint gets two colours: sms_code_text over the leading range and sms_code_phone from
        // index 4 to the end. The fixed indexes depend on the wording of auth_code_phone_numbers.
        SpannableStringBuilder mobileStyle = new SpannableStringBuilder(mobileHint);
        mobileStyle.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.sms_code_text)), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mobileStyle.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.sms_code_phone)), 4, mobileStyle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mobileView.setText(mobileStyle);

        // code hint text
        String codeHint = getString(R.string.auth_code_introduction);
        SpannableStringBuilder codeStyle = new SpannableStringBuilder(codeHint);
        codeStyle.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.sms_code_phone)), 7, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        codeHintView.setText(codeStyle);

        // set events
        resendButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // send sms code
        unregisterInvalidTokenReceiver();
    }

    /**
     * 请求短信验证码
     */
    private void unregisterInvalidTokenReceiver() {
    	// Returns without a request while one is outstanding or when no mobile was passed in, so
    	// the resend button has no effect in either case.
    	if (sending || mobile == null) return;
        sending = true;
        LoadingWindow loadingWin = new LoadingWindow(this);
        loadingWin.show();
        HttpManager.getInstance().sendSmsCode(
                mobile,
                new ResetPwdResponseListener(this, loadingWin),
                new ResetPwdSmsCodeErrorListener(this, loadingWin));
    }

    /**
     * 校验输入并提交重置密码请求
     */
    private void startRepeatTask() {
    	// Checks run in order: empty code, then differing passwords, then VerifyUtils.isPassword.
    	// The first failure stops the submit and leaves resetting false.
    	if (resetting) return;
        String code = codeEdit.getText().toString();
        if (code == null || code.length() == 0) {
            ToastUtils.showLong(this, R.string.code_not_null);
            return;
        }

        String password = passwordEdit.getText().toString();
        String passwordAgain = passwordAgainEdit.getText().toString();
        if (password == null || passwordAgain == null
                || !password.equals(passwordAgain)) {
            ToastUtils.showLong(this, R.string.password_inconsist);
            // On a mismatch, both password boxes are emptied so the user must type them again.
            passwordEdit.setText(null);
            passwordAgainEdit.setText(null);
            return;
        }
        if (!VerifyUtils.isPassword(password, this, passwordEdit)) {
            return;
        }

        // Set only after every check passes, so a rejected form can be submitted again at once.
        resetting = true;
        LoadingWindow loadingWin = new LoadingWindow(this);
        loadingWin.show();
        HttpManager.getInstance().forgotPassword(
                mobile,
                code,
                password,
                passwordAgain,
                new ResetPwdSuccessListener(this, loadingWin),
                new ResetPwdNetErrorListener(this, loadingWin));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resend:
                unregisterInvalidTokenReceiver();
                break;
            case R.id.btn_done:
                startRepeatTask();
                break;
        }
    }

    @Override
    protected String getScreenName() {
    	return "重置密码";
    }

    /**
     * 重发条计时
     */
    private void stopRepeatTask() {
        // The previous task and timer are cancelled before new ones are created, so repeated sends
        // do not leave two countdowns ticking.
        if (countdownTask != null) {
            countdownTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        countdownTask = new CountdownTimerTask(this);
        lastSentDate = new Date();
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms; lastSentDate is recorded just before
        // scheduling.
        timer.scheduleAtFixedRate(countdownTask, new Date(), 1000);
    }

    private void setResendEnabled(boolean enabled) {
        // Drops the countdown task, then sets the button state and resets its label to the fixed
        // text.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        resendButton.setEnabled(enabled);
        resendButton.setText("重发");
    }

    private void updateCountdown(Long elapsed) {
        // Counts down from 60 seconds. For example, elapsed 15000 leaves 45000, so the label shows
        // 45 and the button stays disabled. Integer division makes 44500 show as 44. Elapsed 60000
        // or more leaves 0 or less, which gives the plain resend label and an enabled button.
        Long newElapsed = 60 * 1000 - elapsed;
        String text = newElapsed > 0
                ? getString(R.string.resend_sms_code, (int) (newElapsed / 1000))
                : getString(R.string.resend);
        boolean enabled = newElapsed <= 0;
        // Views may only be changed on the UI thread, so the new state goes through runOnUiThread
        // in a ButtonStateRunnable.
        runOnUiThread(new ButtonStateRunnable(this, enabled, text));
    }
}
