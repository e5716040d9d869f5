package com.zallabex.stock;

import android.os.Bundle;

/**
 * Shows the risk disclosure that a purchase asks the user to agree to.
 */
public class RiskDescAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_risk_desc_agreement);
        setTitle("风险揭示书");
    }

    @Override
    protected String getScreenName() {
        return "风险揭示书";
    }
}
