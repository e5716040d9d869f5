/*
 * Shows a broker account that is waiting for review, with the title, logo and account number taken
 * from intent extras. A hint states how long review takes. getApp fills the views once, after the
 * layout is inflated.
 */
package com.zallabex.stock;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrokerAccountPendingActivity extends BaseActivity {
    public static final String INTENT_KEY_BROKER_NAME = "key.broker.name";
    public static final String INTENT_KEY_ACCOUNT_NO = "key.account.no";
    public static final String INTENT_KEY_LOGO_URL = "key.logo";

    private String brokerName;
    private String accountNo;
    private String logoUrl;

    private SimpleDraweeView logoView;
    private TextView accountNameView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_broker_account_pending);

        if (getIntent() != null) {
            brokerName = getIntent().getStringExtra(INTENT_KEY_BROKER_NAME);
            accountNo = getIntent().getStringExtra(INTENT_KEY_ACCOUNT_NO);
            logoUrl = getIntent().getStringExtra(INTENT_KEY_LOGO_URL);

            // The title is set from the broker name only inside this intent check.
            setTitle(brokerName);
        }

        getApp();
    }

    private void getApp() {
        logoView = (SimpleDraweeView) findViewById(R.id.iv_logo);
        if (logoUrl != null) {
            logoView.setImageURI(Uri.parse(logoUrl));
        }

        accountNameView = (TextView) findViewById(R.id.et_name);
        accountNameView.setText(accountNo);

        hintView = (TextView) findViewById(R.id.tv_hint);
        // The review time is picked by a fixed substring test on the broker name: a match uses the
        // first text, and anything else uses the second. A null name takes the second text without
        // calling contains.
        String reviewTime = brokerName != null && brokerName.contains("中信") ? "24小时" : "一周";
        // The chosen text fills the format argument of broker_account_pending_hint.
        hintView.setText(getString(R.string.broker_account_pending_hint, reviewTime));
    }

    @Override
    protected String getScreenName() {
        return "券商账户待审核";
    }

}
