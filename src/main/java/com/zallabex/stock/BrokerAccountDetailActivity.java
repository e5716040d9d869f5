/*
 * Shows one bound broker account (logo, broker name and account number from the intent extras) and
 * lets the user unbind it. A click on the unbind button opens a confirmation dialog whose confirm
 * and cancel listeners are separate classes given this activity. The private request method sets
 * the unbinding flag, shows a LoadingWindow and sends the unbind request with listeners that
 * receive this activity and the window. unbindAccount and setUnbinding are static entry points
 * that give those outside classes access to the private method and the flag.
 */
package com.zallabex.stock;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BrokerUnbindResponseListener;
import unnamed.BrokerUnbindErrorListener;
import unnamed.BrokerAccountDialogDismissListener;
import unnamed.BrokerAccountConfirmListener;

public class BrokerAccountDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys read in onCreate. The broker name, account number and logo keys hold the same
     * strings as in BrokerAccountPendingActivity.
     */
    public static final String INTENT_KEY_BROKER_NAME = "key.broker.name";
    public static final String INTENT_KEY_ACCOUNT_ID = "key.account.id";
    public static final String INTENT_KEY_ACCOUNT_NO = "key.account.no";
    public static final String INTENT_KEY_LOGO_URL = "key.logo";
    public static final int RESULT_UNBINDED = 100;

    private String brokerName;
    private String accountId;
    private String accountNo;
    private String logoUrl;

    /**
     * True while an unbind request is pending. The request method returns early while it is set,
     * so repeated confirmations send one request at a time. This class never clears it; only
     * setUnbinding can.
     */
    private boolean unbinding;

    // Lets the dialog listener start the unbind request.
    public static void unbindAccount(BrokerAccountDetailActivity activity) {
        activity.unregisterInvalidTokenReceiver();
    }

    // Lets the request listeners reset the in-progress flag.
    public static boolean setUnbinding(BrokerAccountDetailActivity activity, boolean unbinding) {
        // Returns the value it was given, so a caller can set and test the flag in one expression.
        activity.unbinding = unbinding;
        return unbinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_broker_account_detail);

        // An absent extra stays null. The views then show no text, the logo is not loaded, and no
        // unbind request is sent because accountId is null.
        if (getIntent() != null) {
            brokerName = getIntent().getStringExtra(INTENT_KEY_BROKER_NAME);
            accountId = getIntent().getStringExtra(INTENT_KEY_ACCOUNT_ID);
            accountNo = getIntent().getStringExtra(INTENT_KEY_ACCOUNT_NO);
            logoUrl = getIntent().getStringExtra(INTENT_KEY_LOGO_URL);
        }

        // Runs after setContentView, because findViewById needs the inflated layout.
        getApp();
    }

    /**
     * Fills the logo, broker name and account number views from the extras, and makes this
     * activity the click handler for the unbind button.
     */
    private void getApp() {
        SimpleDraweeView logoView = (SimpleDraweeView) findViewById(R.id.iv_logo);
        if (logoUrl != null) {
            logoView.setImageURI(Uri.parse(logoUrl));
        }

        TextView brokerNameView = (TextView) findViewById(R.id.tv_broker_name);
        brokerNameView.setText(brokerName);

        TextView accountNoView = (TextView) findViewById(R.id.tv_account);
        accountNoView.setText(accountNo);

        findViewById(R.id.btn_unbind).setOnClickListener(this);
    }

    @Override
    protected String getScreenName() {
        return "券商账户详情";
    }

    /**
     * Sends the unbind request. A call made while a request is pending is dropped. With a null
     * accountId nothing happens: no flag change, no loading window and no request.
     */
    private void unregisterInvalidTokenReceiver() {
        if (unbinding) {
            return;
        }

        if (accountId != null) {
            unbinding = true;

            // The same LoadingWindow instance goes to both listeners, so either outcome can reach
            // it.
            LoadingWindow loadingWindow = new LoadingWindow(this);
            loadingWindow.show();

            HttpManager.getInstance().unbindBrokerAccount(accountId,
                    new BrokerUnbindResponseListener(this, loadingWindow),
                    new BrokerUnbindErrorListener(this, loadingWindow));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_unbind:
                // The dialog is themed through a ContextThemeWrapper with App_MainTheme. Its
                // message joins the broker name and account number with no separator, so "X" and
                // "123" give "X123", and a null part prints as "null".
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.App_MainTheme))
                        .setTitle("解除绑定？")
                        .setMessage(brokerName + accountNo)
                        .setPositiveButton(R.string.unbind_broker_account, new BrokerAccountConfirmListener(this))
                        .setNegativeButton(R.string.cancel, new BrokerAccountDialogDismissListener(this))
                        .create().show();
                break;
        }
    }
}
