/*
 * Completes an account signed in through a third party by binding a mobile number, SMS code and
 * password, and runs a 60-second countdown on the resend button after a code is requested. Clicks
 * go through onClick to the SMS request, the bind request or the EULA page. Network replies go to
 * listener objects given this activity, which reach its private state through the static
 * accessors. When onlyBind is false, back is blocked and a right-hand action skips to home
 * instead.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Bind3rdPartyErrorListener;
import unnamed.Bind3rdPartyMobileSuccessListener;
import unnamed.ResendButtonUpdater;
import unnamed.ResendCountdownTask;
import unnamed.SmsCodeErrorListener;
import unnamed.SmsCodeSentListener;

public class Register3rdPartyActivity extends BaseActivity {

    /**
     * Intent extra; when it is true, back is allowed and the skip action is not set up.
     */
    public static final String INTENT_KEY_ONLY_BIND = "key.only_bind";

    private boolean onlyBind = false;

    /**
     * Blocks repeated bind submissions; it is set before the request and, in this class, cleared
     * only through setSubmitting.
     */
    private boolean submitting = false;

    /**
     * The same kind of guard for SMS code requests, cleared only through setCodeSending.
     */
    private boolean codeSending;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Time the current countdown began, reset on each start and exposed through getCountdownStart.
     */
    private Date countdownStart;

    @InjectView(R.id.et_mobile)
    EditText etMobile;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_eula)
    TextView tvEula;
    @InjectView(R.id.btn_resend)
    public Button btnResend;

    // Accessors used by the listener classes.
    public static Date getCountdownStart(Register3rdPartyActivity activity) {
        return activity.countdownStart;
    }

    public static boolean isOnlyBind(Register3rdPartyActivity activity) {
        return activity.onlyBind;
    }

    public static void setSubmitting(Register3rdPartyActivity activity, boolean submitting) {
        activity.submitting = submitting;
    }

    public static void setCodeSending(Register3rdPartyActivity activity, boolean codeSending) {
        activity.codeSending = codeSending;
    }

    public static void setResendEnabled(Register3rdPartyActivity activity, boolean enabled) {
        activity.resetResendButton(enabled);
    }

    public static void startCountdown(Register3rdPartyActivity activity) {
        // Starts a fresh countdown by way of stopRepeatTask.
        activity.stopRepeatTask();
    }

    public static void updateResendText(Register3rdPartyActivity activity, Long elapsedMs) {
        activity.updateResendText(elapsedMs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyBind = getIntent().getBooleanExtra(INTENT_KEY_ONLY_BIND, false);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        if (!onlyBind) {
            setRightText("跳过");
            setLeftIcon(0);
        }
        setContentView(R.layout.activity_register3rd_party);
        // Injection must come before getApp, which writes to tvEula.
        ButterKnife.inject(this);
        getApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown task and its timer so neither runs after the activity is destroyed.
        if (timerTask != null) timerTask.cancel();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onBackPressed() {
        // 仅绑定时才允许返回
        if (onlyBind) super.onBackPressed();
    }

    private void getApp() {
        String stringA = getString(R.string.register_eula);
        String stringB = getString(R.string.register_eula_hint);
        // The EULA label and its link hint form one string with two colour spans; for example, a
        // 10-character label in a 16-character text gets eula_text over 0 to 10 and eula_link over
        // 10 to 16.
        SpannableStringBuilder builder = new SpannableStringBuilder(stringA + stringB);

        ForegroundColorSpan foregroundColorSpanA = new ForegroundColorSpan(
                getResources().getColor(R.color.eula_text));
        builder.setSpan(foregroundColorSpanA, 0, stringA.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpanB = new ForegroundColorSpan(
                getResources().getColor(R.color.eula_link));
        builder.setSpan(foregroundColorSpanB, stringA.length(), builder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvEula.setText(builder);
    }

    /**
     * 绑定手机号
     */
    private void unregisterInvalidTokenReceiver() {
        // Ignores taps while a bind request is in flight.
        if (submitting) return;
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();

        // The checks run in order and stop at the first failure: mobile format, then password,
        // then a non-empty code; only the mobile and code failures are reported here.
        if (!VerifyUtils.isMobile(mobile)) {
            etMobile.requestFocus();
            VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);
        } else if (!VerifyUtils.isPassword(password, this, etPassword)) {
            // 密码在VerifyUtils做过检查
        } else if (code == null || code.length() == 0) {
            etCode.requestFocus();
            ToastUtils.showLong(this, R.string.code_not_null);
        } else {
            submitting = true;
            // The window is handed to both listeners, because this method keeps no reference to
            // it.
            LoadingWindow loadingWindow = new LoadingWindow(this);
            loadingWindow.show();
            // The arguments go in the order mobile, code, password, which differs from the order
            // they were read.
            HttpManager.getInstance().bindPhone(mobile, code, password,
                    new Bind3rdPartyMobileSuccessListener(this, mobile, loadingWindow),
                    new Bind3rdPartyErrorListener(this, loadingWindow));
        }
    }

    /**
     * 发送注册短信验证码
     */
    private void startRepeatTask() {
        // While a request is in flight, further resend taps do nothing.
        if (!codeSending) {
            String mobile = etMobile.getText().toString();
            if (!VerifyUtils.isMobile(mobile)) {
                etMobile.requestFocus();
                VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);
            } else {
                codeSending = true;
                LoadingWindow loadingWindow = new LoadingWindow(this);
                loadingWindow.show();
                HttpManager.getInstance().sendSmsCode(mobile,
                        new SmsCodeSentListener(this, loadingWindow),
                        new SmsCodeErrorListener(this, loadingWindow));
            }
        }
    }

    private void stopRepeatTask() {
        // Cancelling first keeps an earlier countdown from running alongside the new one; a
        // cancelled Timer cannot schedule again, so a new one is built.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        countdownStart = new Date();
        timer = new Timer();
        timerTask = new ResendCountdownTask(Register3rdPartyActivity.this);
        // The first run is immediate, then the task runs once a second.
        timer.scheduleAtFixedRate(timerTask, new Date(), 1000);
    }

    private void resetResendButton(boolean enabled) {
        // Cancels the countdown task so it stops ticking, then resets the button's label and
        // enabled state.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        btnResend.setEnabled(enabled);
        btnResend.setText("重发");
    }

    private void updateResendText(final Long elapsedMs) {
        // For example, 12500 ms elapsed leaves 47500 ms, shown as 47 seconds with the button
        // disabled; at 60000 ms or more the plain resend text shows and the button is enabled.
        final Long remainMs = 60000L - elapsedMs;
        String msg = remainMs > 0 ?
                getString(R.string.resend_sms_code, (int) (remainMs / 1000)) :
                getString(R.string.resend);
        final String text = msg;
        final boolean enabled = remainMs <= 0;
        // Posts the change to the UI thread, so this may be called from a Timer's background
        // thread.
        runOnUiThread(new ResendButtonUpdater(this, enabled, text));
    }

    @OnClick({R.id.btn_resend, R.id.btn_done, R.id.tv_eula})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resend:
                startRepeatTask();
                break;
            case R.id.btn_done:
                unregisterInvalidTokenReceiver();
                break;
            case R.id.tv_eula:
                navigateToEULA();
                break;
        }
    }

    public void navigateToEULA() {
        Intent intent = new Intent(this, WebActivity.class);
        // Opens the agreement page in the in-app web screen.
        intent.putExtra("key.url", Constants.URL_ZALLABEX_EULA);
        startActivity(intent);
    }

    /**
     * 跳转至主页
     */
    public void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the existing task, and finish ends this screen, so back
        // cannot return to the form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onRightAccomplish(View v) {
        // The skip action goes straight to home without binding.
        navigateToHome();
    }


    @Override
    protected String getScreenName() {
        return "第三方账号注册完善信息";
    }

}
