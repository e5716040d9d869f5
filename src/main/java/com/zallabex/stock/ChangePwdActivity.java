/*
 * Collects the old, new and confirmation passwords, validates them and sends a change request.
 * Pressing done runs the submit method. Once every check passes, it sets the submitting flag,
 * shows a LoadingWindow and calls changePassword with listeners that receive this activity and the
 * window. setSubmitting lets outside code change the flag.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import unnamed.ChangePwdSuccessListener;
import unnamed.ChangePwdErrorListener;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;

    /**
     * Blocks a second request while one is outstanding. It is set only after all checks pass.
     */
    private boolean submitting;

    // Lets the request listeners reset the in-progress flag.
    public static boolean setSubmitting(ChangePwdActivity activity, boolean submitting) {
        // Returns the given value, so the call can be used inline.
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_change_pwd);

        getApp();
    }

    private void getApp() {
        oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);

        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_done:
                unregisterInvalidTokenReceiver();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: old password not empty, new
     * password accepted by VerifyUtils.isPassword, confirmation not empty, confirmation equal to
     * the new password. isPassword receives the field itself, and when it returns false this
     * method returns without a message of its own.
     */
    private void unregisterInvalidTokenReceiver() {
        if (submitting) {
            return;
        }

        String oldPwd = oldPwdEdit.getText().toString();
        if (oldPwd == null || oldPwd.length() == 0) {
            ToastUtils.showLong(this, getString(R.string.old_pwd_not_null));
            return;
        }

        String newPwd = newPwdEdit.getText().toString();
        if (!VerifyUtils.isPassword(newPwd, this, newPwdEdit)) {
            return;
        }

        String confirmPwd = confirmPwdEdit.getText().toString();
        if (confirmPwd == null || confirmPwd.length() == 0) {
            ToastUtils.showLong(this, getString(R.string.confirm_pwd_not_null));
            return;
        }

        // On a mismatch, both new-password fields are cleared and focus moves to the new field
        // while the old password is kept. For example, "abc123" with confirmation "abc124" clears
        // both fields.
        if (!confirmPwd.equals(newPwd)) {
            ToastUtils.showLong(this, getString(R.string.password_inconsist));
            newPwdEdit.setText(null);
            confirmPwdEdit.setText(null);
            newPwdEdit.requestFocus();
            return;
        }

        submitting = true;
        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();

        // The new password is passed before the old one.
        HttpManager.getInstance().changePassword(newPwd, oldPwd,
                new ChangePwdSuccessListener(this, loadingWindow),
                new ChangePwdErrorListener(this, loadingWindow));
    }

    @Override
    protected String getScreenName() {
        return "修改账号密码";
    }
}
