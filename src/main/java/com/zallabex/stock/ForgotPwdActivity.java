/*
 * Starts a password reset from a username entered as either a phone number or an email. The reset
 * button calls resetPassword, which rejects an empty entry, sends a phone verification request for
 * a mobile number, and shows a dialog with the use_website_to_reset message for an email.
 */
package com.zallabex.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import unnamed.AccountNotRegisteredResponseListener;
import unnamed.ResetPwdErrorListener;

public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_username)
	EditText etUsername;

    private boolean requesting;

    public static boolean setRequesting(ForgotPwdActivity activity, boolean requesting) {
        activity.requesting = requesting;
        return requesting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
	    setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        etUsername  = (EditText) findViewById(R.id.et_username);
    }

    @OnClick(R.id.btn_reset)
    @Override
    public void onClick(View v) {
        resetPassword();
    }

    private void resetPassword() {
        String username = etUsername.getText().toString();

        boolean userInvalid;
        if(TextUtils.isEmpty(username)) {
            VerifyUtils.errorInput(this, true, etUsername, R.string.username_not_null);
            return;
        }

        // 判断是否不为 Email 也不为 手机号
        userInvalid = !VerifyUtils.isEmail(username) && !VerifyUtils.isMobile(username);

        // An invalid entry shows the error but does not return. Since it is neither a mobile
        // number nor an email, neither branch below runs and nothing else happens.
        if(userInvalid) {
            VerifyUtils.errorInput(this, true, etUsername, R.string.username_error);
        }

        // 如果是手机号
        if(VerifyUtils.isMobile(username)) {
            requestPhoneVerify(username);
        }
        //如果不是手机号
        else if(VerifyUtils.isEmail(username)) {
            // Mobile is tested first, so an entry matching both patterns takes the phone route; an
            // email only opens a dialog with an OK button.
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.App_MainTheme))
                    .setMessage(R.string.use_website_to_reset)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    private void requestPhoneVerify(String mobile) {
        // The requesting guard drops repeated taps while a verification is pending. Nothing here
        // clears it, so setRequesting must reset it before another attempt.
        if (!requesting) {
            requesting = true;
            LoadingWindow lw = new LoadingWindow(this);
            lw.show();
            HttpManager.getInstance().verifyPhone(mobile, new AccountNotRegisteredResponseListener(this, mobile, lw),new ResetPwdErrorListener(this, mobile, lw));
        }
    }

    @Override
    protected String getScreenName() {
        return "忘记密码";
    }
}
