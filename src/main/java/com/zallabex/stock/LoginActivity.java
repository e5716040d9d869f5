/*
 * Password login screen. onCreate inflates the layout and lets ButterKnife bind the username and
 * password fields and the click handlers. attemptLogin checks the input, then hands it to
 * HttpManager along with listener objects that also receive the loading window. The three social
 * buttons delegate to loginWechat, loginQQ and loginWeibo, which come from BaseLoginActivity.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import unnamed.PasswordLoginErrorListener;
import unnamed.PasswordLoginSuccessListener;

public class LoginActivity extends BaseLoginActivity implements TextView.OnEditorActionListener {
    public static final String ARG_NO_NAVIGATE = "no_navigate";
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);

        setContentView(R.layout.activity_login);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        // bindListeners then relies on etPassword being set.
        ButterKnife.inject(this);

        bindListeners();
    }

    private void bindListeners() {
        etPassword.setOnEditorActionListener(this);
    }

    /**
     * isProcessing blocks a second request while one is pending. It is set below and nothing in
     * this class clears it.
     */
    private void attemptLogin() {
        if (isProcessing)
            return;

        // Both values are trimmed, so a username or password of only spaces counts as empty.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            etUsername.requestFocus();
            VerifyUtils.errorInput(this, true, etUsername, R.string.username_not_null);
            return;
        }

        // The username must pass either the email or the mobile check in VerifyUtils.
        if (!VerifyUtils.isEmail(username) && !VerifyUtils.isMobile(username)) {
            etUsername.requestFocus();
            VerifyUtils.errorInput(this, true, etUsername, R.string.username_error);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            etPassword.requestFocus();
            VerifyUtils.errorInput(this, true, etPassword, R.string.password_not_null);
            return;
        }

        // Set before the request, so repeated taps return early at the guard above. The same
        // loading window is handed to both the success and the error listener.
        isProcessing = true;
        final LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();
        HttpManager.getInstance().login(username, password,
                new PasswordLoginSuccessListener(this, loadingWindow),
                new PasswordLoginErrorListener(this, loadingWindow));
    }

    @OnClick({R.id.btn_login, R.id.btn_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.btn_forget_pwd:
                startActivity(new Intent(this, ForgotPwdActivity.class));
                break;
        }
    }

    @OnClick({R.id.btn_wechat, R.id.btn_qq, R.id.btn_weibo})
    public void onClickOtherLogin(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                loginWechat();
                break;
            case R.id.btn_qq:
                loginQQ();
                break;
            case R.id.btn_weibo:
                loginWeibo();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Any editor action on the password field hides the keyboard. Returning false leaves the
        // default handling of the action in place.
        inputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        return false;
    }

    @Override
    protected String getScreenName() {
        return "登录";
    }
}
