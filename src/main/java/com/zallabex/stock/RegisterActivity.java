/*
 * Runs the phone registration screen, where the user enters a mobile number, password and SMS
 * code, can request the code, and submits all three to HttpManager. onCreate lays out and binds
 * the views, then setupEula styles the agreement text and hooks focus changes on the mobile field,
 * which trigger a phone check once per number. The SMS and submit paths each block repeat taps
 * with a flag set before the request. A Timer-driven countdown records its start time and updates
 * the resend button. The public static accessors let the listener classes read and change this
 * otherwise private state.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RegisterCountdownTask;
import unnamed.RegisterErrorListener;
import unnamed.RegisterResendUpdater;
import unnamed.RegisterSmsErrorListener;
import unnamed.RegisterSmsSentListener;
import unnamed.RegisterActivitySuccessListener;
import unnamed.MobileRemoveErrorListener;
import unnamed.MobileRemoveSuccessListener;

public class RegisterActivity extends BaseLoginActivity implements View.OnFocusChangeListener {

    @InjectView(R.id.et_mobile)
    public EditText etMobile;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_eula)
    TextView tvEula;

    @InjectView(R.id.btn_resend)
    public Button btnResend;

    /**
     * Holds the numbers already sent to verifyPhone; a number is added before its request, so each
     * distinct number is checked at most once for the life of this activity.
     */
    private Set<String> requestedPhones = new HashSet<String>();

    // Accessors used by the listener classes.
    public static Set<String> getRequestedPhones(RegisterActivity activity) {
        return activity.requestedPhones;
    }

    public static Date getCountdownStart(RegisterActivity activity) {
        return activity.countdownStart;
    }

    public static void setSmsSending(RegisterActivity activity, boolean smsSending) {
        activity.smsSending = smsSending;
    }

    public static void setResendEnabled(RegisterActivity activity, boolean enabled) {
        activity.resetResendButton(enabled);
    }

    public static void startResendCountdown(RegisterActivity activity) {
        activity.startResendCountdown();
    }

    public static void showResendCountdown(RegisterActivity activity, Long elapsedMs) {
        activity.showResendCountdown(elapsedMs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        setRightIcon(0);

        setContentView(R.layout.activity_register);

        // Binding must follow setContentView because the views are looked up in the content just
        // set, and setupEula must follow binding since it uses tvEula and etMobile.
        ButterKnife.inject(RegisterActivity.this);

        setupEula();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both here stops countdown ticks once the activity is destroyed.
        if (resendTask != null) {
            resendTask.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }

    }

    /**
     * True while an SMS code request is in flight; sendSmsCode returns early while it is set, and
     * within this class only setSmsSending clears it.
     */
    private boolean smsSending;
    private Timer resendTimer;
    private TimerTask resendTask;
    private Date countdownStart;

    private void setupEula() {
        String eula = getString(R.string.register_eula);
        String hint = getString(R.string.register_eula_hint);
        SpannableStringBuilder style = new SpannableStringBuilder(eula + hint);
        // The agreement text gets eula_text over [0, eula.length) and the hint gets eula_link to
        // the end; a 10-char agreement and a 4-char hint give [0,10) and [10,14].
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.eula_text)), 0, eula.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.eula_link)), eula.length(), style.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvEula.setText(style);
        etMobile.setOnFocusChangeListener(this);
    }

    private void submitRegister() {
        // isProcessing comes from the base class; this method sets it only after every check
        // passes and does not clear it.
        if (isProcessing) {
            return;
        }

        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        // Checks run in the order mobile, password, code, and the first failure stops the submit;
        // VerifyUtils.isPassword is given the activity and the password field, and its branch does
        // nothing further here.
        if (!VerifyUtils.isMobile(mobile)) {
            etMobile.requestFocus();
            VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);
        } else if (!VerifyUtils.isPassword(password, this, etPassword)) {

        } else if (code == null || code.length() == 0){
            etCode.requestFocus();
            ToastUtils.showLong(this, R.string.code_not_null);
        } else {
            isProcessing = true;
            LoadingWindow loadingWindow = new LoadingWindow(RegisterActivity.this);
            loadingWindow.show();
            HttpManager.getInstance().register(mobile, password, code,
                    new RegisterActivitySuccessListener(this, loadingWindow),
                    new RegisterErrorListener(this, loadingWindow));
        }
    }

    private void verifyPhone() {
        // Trimming before the empty check and the set lookup keeps surrounding spaces from
        // creating a second entry for the same number.
        String mobile = etMobile.getText().toString().trim();
        if (mobile == null || mobile.length() == 0) {
            return;
        }
        if (!requestedPhones.contains(mobile)) {
            requestedPhones.add(mobile);
            HttpManager.getInstance().verifyPhone(mobile, new MobileRemoveSuccessListener(this, mobile), new MobileRemoveErrorListener(this, mobile));
        }
    }

    private void sendSmsCode() {
        if (smsSending) {
            return;
        }
        String mobile = etMobile.getText().toString();
        if (!VerifyUtils.isMobile(mobile)) {
            etMobile.requestFocus();
            VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);

        } else {
            // The flag is set before the request starts, so a tap during the network call is
            // dropped.
            smsSending = true;
            LoadingWindow loadingWindow = new LoadingWindow(RegisterActivity.this);
            loadingWindow.show();
            HttpManager.getInstance().sendSmsCode(mobile, new RegisterSmsSentListener(this, loadingWindow), new RegisterSmsErrorListener(this, loadingWindow));

        }
    }

    private void startResendCountdown() {
        // Any earlier task and timer are cancelled first so only one countdown ticks at a time.
        if (resendTask != null) {
            resendTask.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        countdownStart = new Date();
        resendTimer = new Timer();
        resendTask = new RegisterCountdownTask(this);

        // The first run is due immediately and then repeats every 1000 ms at a fixed rate on the
        // Timer's own thread.
        resendTimer.scheduleAtFixedRate(resendTask, new Date(), 1000);
    }

    private void resetResendButton(boolean enabled) {
        // Only the task is cancelled and cleared; resendTimer stays until the next
        // startResendCountdown or onDestroy cancels it.
        if (resendTask != null) {
            resendTask.cancel();
            resendTask = null;
        }

        btnResend.setEnabled(enabled);
        btnResend.setText("重发");
    }

    /**
     * Turns elapsed milliseconds into the button state. For example, v=15500 leaves 44500 ms,
     * which integer division shows as 44 on a disabled button, while v=61000 gives -1000, the
     * plain resend label and an enabled button. The update goes through runOnUiThread, so a call
     * from the Timer thread still changes the views on the main thread.
     */
    private void showResendCountdown(Long v) {
        // remaining milliseconds of the 60-second resend wait
        Long i = (60 * 1000 - v);
        String text = i > 0 ? getString(R.string.resend_sms_code, (int) (i / 1000)) : getString(R.string.resend);
        Boolean enabled = i <= 0;
        runOnUiThread(new RegisterResendUpdater(this, enabled, text));

    }

    @OnClick({R.id.btn_resend, R.id.btn_done, R.id.tv_eula})
    public void onClick(View v) {
        // Ids other than the three listed in @OnClick fall to default and do nothing.
        switch (v.getId()) {
            case R.id.btn_resend:
                sendSmsCode();
                break;
            case R.id.btn_done:
                submitRegister();
                break;
            case R.id.tv_eula:
                navigateToEULA();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_wechat, R.id.btn_qq, R.id.btn_weibo})
    public void onClickOtherLogin(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat:
                loginWechat();
                break;
            case R.id.btn_qq:
                loginQQ();
                break;
            case R.id.btn_weibo:
                loginWeibo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only loss of focus on the mobile field starts verifyPhone; gaining focus and other views
        // are ignored.
        switch (v.getId()) {
            case R.id.et_mobile:
                if (!hasFocus) {
                    verifyPhone();
                }

                break;
            default:
                break;
        }

    }

    public void navigateToEULA() {
        Intent i = new Intent(this, WebActivity.class);
        // WebActivity receives the agreement address under the extra key.url.
        i.putExtra("key.url", Constants.URL_ZALLABEX_EULA);
        startActivity(i);
    }

    @Override
    protected String getScreenName() {
        return "注册";
    }
}
