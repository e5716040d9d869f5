/*
 * Binds a broker account that needs only an account name. The broker id, logo and title come from
 * intent extras, and done sends bindBrokerAccount with a null password. A second button opens
 * WebActivity on the EULA URL constant. The submitting flag blocks repeated sends, and a
 * LoadingWindow is shown and passed with this activity to the success and error listeners.
 * setSubmitting exposes the flag to outside code.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BrokerUnicornAddSuccessListener;
import unnamed.BrokerUnicornErrorListener;

public class BrokerUnicornActivity extends BaseActivity implements View.OnClickListener{
    public static final String INTENT_KEY_LOGO_URL = "key.logo";
    public static final String INTENT_KEY_BROKER_ID = "key.id";
    /**
     * The name key here is "key.name", which differs from the "key.broker.name" used by the
     * account detail and pending screens.
     */
    public static final String INTENT_KEY_BROKER_NAME = "key.name";

    private String brokerId;
    private String logoUrl;

    private SimpleDraweeView logoView;
    private EditText nameEdit;
    private Button doneButton;

    private boolean submitting;

    // Lets the request listeners reset the in-progress flag.
    public static boolean setSubmitting(BrokerUnicornActivity activity, boolean submitting) {
        // Returns the given value, so the call can be used inline.
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_broker_unicorn);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);

        if (getIntent() != null) {
            brokerId = getIntent().getStringExtra(INTENT_KEY_BROKER_ID);
            logoUrl = getIntent().getStringExtra(INTENT_KEY_LOGO_URL);

            String name = getIntent().getStringExtra(INTENT_KEY_BROKER_NAME);
            // A missing name extra falls back to a fixed default title. With no intent at all, no
            // title is set here.
            setTitle(name == null ? "添加券商账户" : name);
        }

        getApp();
    }

    private void getApp() {
        logoView = (SimpleDraweeView) findViewById(R.id.iv_logo);
        if (logoUrl != null) {
            logoView.setImageURI(Uri.parse(logoUrl));
        }

        nameEdit = (EditText) findViewById(R.id.et_name);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        findViewById(R.id.btn_eula).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_eula:
                // The URL is passed under the literal extra key "key.url".
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("key.url", Constants.URL_ZALLABEX_EULA);

                startActivity(i);
                break;
            case R.id.btn_done:
                unregisterInvalidTokenReceiver();
                break;
        }
    }

    /**
     * Only the name is checked. Empty input shows a long toast and sends nothing. Spaces count as
     * input, because the length is taken without trimming.
     */
    private void unregisterInvalidTokenReceiver() {
        if (submitting) {
            return;
        }

        String accountName = nameEdit.getText().toString();

        if (accountName == null || accountName.length() == 0) {
            ToastUtils.showLong(this, R.string.username_not_null);
            return;
        }

        // Set after validation, so a rejected attempt can be retried at once. This class never
        // clears it.
        submitting = true;

        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();

        // null goes in the password slot, so only the name and broker id are supplied.
        HttpManager.getInstance().bindBrokerAccount(accountName, brokerId, null,
                new BrokerUnicornAddSuccessListener(this, loadingWindow),
                new BrokerUnicornErrorListener(this, loadingWindow));
    }
}
