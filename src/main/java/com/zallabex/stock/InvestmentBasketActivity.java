/*
 * Hosts one InvestmentBasketFragment in R.id.container under a plain title bar with no right icon.
 * All content on this screen comes from that fragment.
 */
package com.zallabex.stock;

import android.os.Bundle;

import com.zallabex.stock.fragment.InvestmentBasketFragment;

public class InvestmentBasketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);

        setContentView(R.layout.activity_investment_basket);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new InvestmentBasketFragment())
                .commit();
    }
}
