/*
 * Collects an account name and password for a broker whose id and logo come from intent extras,
 * then sends a bind request. Pressing done runs the submit method. It validates both fields, sets
 * the submitting flag, shows a LoadingWindow and calls bindBrokerAccount with success and error
 * listeners that receive this activity and the window. setSubmitting is the static hook through
 * which outside code can change the flag.
 */
package com.zallabex.stock;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BrokerCiticAddSuccessListener;
import unnamed.BrokerCiticErrorListener;

public class BrokerCiticActivity extends BaseActivity implements View.OnClickListener{
    public static final String INTENT_KEY_LOGO_URL = "key.logo";
    public static final String INTENT_KEY_BROKER_ID = "key.id";

    private String brokerId;
    private String logoUrl;

    private SimpleDraweeView logoView;
    private EditText nameEdit;
    private EditText pwdEdit;
    private Button doneButton;

    /**
     * Prevents duplicate submissions. It is set just before the request is sent and checked first
     * in the submit method, and this class never resets it.
     */
    private boolean submitting;

    // Lets the request listeners reset the in-progress flag.
    public static boolean setSubmitting(BrokerCiticActivity activity, boolean submitting) {
        // Returns the given value, so the call can be used inline.
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_broker_citic);

        // Without an intent, brokerId stays null and is sent as null.
        if (getIntent() != null) {
            brokerId = getIntent().getStringExtra(INTENT_KEY_BROKER_ID);
            logoUrl = getIntent().getStringExtra(INTENT_KEY_LOGO_URL);
        }

        getApp();
    }

    private void getApp() {
        logoView = (SimpleDraweeView) findViewById(R.id.iv_logo);
        if (logoUrl != null) {
            logoView.setImageURI(Uri.parse(logoUrl));
        }

        nameEdit = (EditText) findViewById(R.id.et_name);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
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
     * Checks run in this order: in progress, empty name, empty password. The first failure shows
     * one long toast and returns, so with both fields empty only the username message appears.
     * Whitespace counts as input, because the length is tested without trimming.
     */
    private void unregisterInvalidTokenReceiver() {
        if (submitting) {
            return;
        }

        String accountName = nameEdit.getText().toString();
        String accountPwd = pwdEdit.getText().toString();

        if (accountName == null || accountName.length() == 0) {
            ToastUtils.showLong(this, R.string.username_not_null);
            return;
        }

        if (accountPwd == null || accountPwd.length() == 0) {
            ToastUtils.showLong(this, R.string.password_not_null);
            return;
        }

        // Set only after validation passes, so a rejected attempt leaves the button usable.
        submitting = true;

        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();

        // Arguments go in the order name, broker id, password.
        HttpManager.getInstance().bindBrokerAccount(accountName, brokerId, accountPwd,
                new BrokerCiticAddSuccessListener(this, loadingWindow),
                new BrokerCiticErrorListener(this, loadingWindow));
    }
}
