/*
 * Hosts a BrokerAccountsFragment in broker_accounts_layout and passes it the parcelable account
 * array from the intent.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.os.Parcelable;

import com.zallabex.stock.fragment.BrokerAccountsFragment;

public class BrokerAccountsActivity extends BaseActivity {
    public static final String INTENT_KEY_ACCOUNTS = "key.accounts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_broker_accounts);

        BrokerAccountsFragment brokerAccountsFragment = new BrokerAccountsFragment();
        if (getIntent() != null) {
            // The array is copied into the fragment arguments under ARRGUMENTS_ACCOUNTS only when
            // it is present. Otherwise the fragment is added with no arguments.
            Parcelable[] array = getIntent().getParcelableArrayExtra(INTENT_KEY_ACCOUNTS);
            if (array != null) {
                Bundle args = new Bundle();
                args.putParcelableArray("ARRGUMENTS_ACCOUNTS", array);
                brokerAccountsFragment.setArguments(args);
            }
        }

        // replace, rather than add, leaves only this fragment in the container, and it runs on
        // every onCreate, including recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.broker_accounts_layout, brokerAccountsFragment).commit();
    }

    /**
     * Overrides the base class hook with false. No screen name is defined in this class.
     */
    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }

}
