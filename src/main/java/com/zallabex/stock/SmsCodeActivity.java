/*
 * Verifies a phone number by SMS during registration. When the launching intent has KEY_MODE equal
 * to MODE_REGISTER, it reads KEY_MOBILE and sends a code at once; otherwise the screen stays idle.
 * The static accessors let the listener and task classes start the countdown, report elapsed time,
 * end it and reset the busy flags. The done button sends KEY_NAME, KEY_PWD and the typed code to
 * HttpManager.register. The sending and submitting flags keep requests from overlapping.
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
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.SmsButtonUpdateRunnable;
import unnamed.SmsCountdownTask;
import unnamed.SmsLoginErrorListener;
import unnamed.SmsLoginSuccessListener;
import unnamed.SmsSendErrorListener;
import unnamed.SmsSentListener;

public class SmsCodeActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_NAME = "key.name";
    public static final String KEY_PWD = "key.password";
    public static final String KEY_MOBILE = "key.mobile";
    public static final String KEY_MODE = "key.mode";
    public static final String MODE_REGISTER = "mode.register";

    /**
     * Register is the only mode that triggers work; NotSet leaves the resend button disabled and
     * sends nothing.
     */
    enum SmsCodeMode {
        Register,
        NotSet
    }

    private TextView mobileText, codeHintText;
    private EditText codeInput;
    private Button resendButton, doneButton;
    private boolean submitting, sending;
    private String mobile;
    private SmsCodeMode mode = SmsCodeMode.NotSet;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private Date countdownStart;

    // Accessors used by the listener and task classes in the unnamed package.
    public static void startCountdown(SmsCodeActivity activity) {
        activity.startRepeatTask();
    }

    public static void postCountdown(SmsCodeActivity activity, Long ellapsed) {
        activity.updateCountdown(ellapsed);
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setSending(SmsCodeActivity activity, boolean sending) {
        activity.sending = sending;
        return sending;
    }

    public static Date getCountdownStart(SmsCodeActivity activity) {
        return activity.countdownStart;
    }

    public static void finishCountdown(SmsCodeActivity activity, boolean canResend) {
        activity.onCountdownFinished(canResend);
    }

    public static Button getResendButton(SmsCodeActivity activity) {
        return activity.resendButton;
    }

    public static boolean setSubmitting(SmsCodeActivity activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_code);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        getApp();
    }

    /**
     * Cancels both task and timer, so no tick runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null)
            countdownTask.cancel();
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    private void getApp() {
        if (getIntent() != null) {
            String modeString = getIntent().getStringExtra(KEY_MODE);
            // Any mode other than a case-insensitive match of MODE_REGISTER leaves mode at NotSet
            // and mobile null.
            if (modeString != null && modeString.equalsIgnoreCase(MODE_REGISTER)) {
                mode = SmsCodeMode.Register;
                mobile = getIntent().getStringExtra(KEY_MOBILE);
            }
        }
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        codeHintText = (TextView) findViewById(R.id.tv_code);
        codeInput = (EditText) findViewById(R.id.et_code);
        resendButton = (Button) findViewById(R.id.btn_resend);
        doneButton = (Button) findViewById(R.id.btn_done);
        // Stays disabled until a countdown ends with canResend true.
        resendButton.setEnabled(false);

        CharSequence mobileDisplay = getString(R.string.auth_code_phone_numbers, mobile);
        SpannableStringBuilder mobileStyled = new SpannableStringBuilder(mobileDisplay);
        // Colours characters 0 to 2 and everything from index 4 onward, leaving index 3 in the
        // default colour; these are fixed positions, so they follow the text of
        // auth_code_phone_numbers.
        mobileStyled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sms_code_text)), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mobileStyled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sms_code_phone)), 4, mobileStyled.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mobileText.setText(mobileStyled);

        CharSequence introductionDisplay = getString(R.string.auth_code_introduction);
        SpannableStringBuilder introductionStyled = new SpannableStringBuilder(introductionDisplay);
        // Highlights only the single character at index 7 of the introduction text.
        introductionStyled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sms_code_phone)), 7, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        codeHintText.setText(introductionStyled);

        resendButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        switch (mode) {
            case Register:
                unregisterInvalidTokenReceiver();
                break;
        }
    }

    private void unregisterInvalidTokenReceiver() {
        // Skips when a send is already in flight or there is no number. The flag is set before the
        // call, so a quick second tap on resend is ignored.
        if (sending || mobile == null) {
            return;
        }
        sending = true;
        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();
        HttpManager.getInstance().sendSmsCode(mobile, new SmsSentListener(this, loadingWindow), new SmsSendErrorListener(this, loadingWindow));
    }

    private void startRepeatTask() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Start time, read by the countdown task through getCountdownStart. Restarting replaces
        // both the timer and the task, so only one countdown ticks.
        countdownStart = new Date();
        countdownTimer = new Timer();
        countdownTask = new SmsCountdownTask(this);
        // The first tick runs immediately, then one runs every 1000 ms.
        countdownTimer.scheduleAtFixedRate(countdownTask, new Date(), 1000L);
    }

    private void onCountdownFinished(boolean canResend) {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }

        resendButton.setEnabled(canResend);
        resendButton.setText("重发");
    }

    private void updateCountdown(Long ellapsed) {
        final int one_minute = 60 * 1000;
        // Example: elapsed 15,400 ms gives left 44,600, and the label shows 44 seconds by integer
        // division. Elapsed of 60,000 or more gives left of zero or less, the plain resend text
        // and canResend true.
        Long left = one_minute - ellapsed;
        final String message = left > 0 ? getString(R.string.resend_sms_code, (int)(left / 1000)) : getString(R.string.resend);
        final boolean canResend = left <= 0;
        // runOnUiThread keeps the button change on the UI thread, whichever thread calls this
        // method.
        runOnUiThread(new SmsButtonUpdateRunnable(this, canResend, message));
    }

    @Override
    public void onClick(View target) {
        switch (target.getId()) {
            case R.id.btn_resend:
                unregisterInvalidTokenReceiver();
                break;
            case R.id.btn_done:
                stopRepeatTask();
                break;
        }
    }

    private void stopRepeatTask() {
        // Ignores taps while a registration request is pending.
        if (submitting) {
            return;
        }
        String code = codeInput.getText().toString();
        // An empty code shows a toast and sends nothing.
        if (code == null || code.length() == 0) {
            ToastUtils.showLong(this, R.string.code_not_null);
            return;
        }
        submitting = true;

        // The name and password come from the launching intent, not from input on this screen.
        String name = getIntent().getStringExtra(KEY_NAME);
        String pwd = getIntent().getStringExtra(KEY_PWD);
        LoadingWindow progress = new LoadingWindow(this);
        progress.show();
        HttpManager.getInstance().register(name, pwd, code, new SmsLoginSuccessListener(this, progress), new SmsLoginErrorListener(this, progress));
    }

    @Override
    protected String getScreenName() {
        return "验证手机号";
    }
}
