/*
 * Trading screen with three pager tabs: buy, sell and orders, each a lazily created fragment
 * cached in an array. On create it reads account id, stock id and initial tab from the intent,
 * requests the account detail, binds views, and builds the pager and its title indicator. An
 * account-change listener is registered on TradingAccountManager for the activity's lifetime. An
 * Otto producer hands new subscribers the current account and its detail.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.fragment.StockTradingFragment;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.widget.ActionBarSubtitle;
import com.zallabex.stock.widget.viewpager.ViewPagerIndicator;
import com.squareup.otto.Produce;

import unnamed.TradingBackClickListener;
import unnamed.TradingAccountChangeListener;

/**
 * 交易
 */
public class TradingActivity extends BaseActivity {

    /**
     * Intent extra keys; KEY_INITIAL_PAGE selects the starting tab, 0 when absent.
     */
    public static final String KEY_ACCOUNT_ID = "key.accountId";
    public static final String KEY_STOCK_ID = "key.stockId";
    public static final String KEY_INITIAL_PAGE = "key.initialPage";

    @InjectView(R.id.actionbar_subtitle)
    ActionBarSubtitle actionBarSubtitle;
    @InjectView(R.id.indicator)
    ViewPagerIndicator indicator;
    @InjectView(R.id.pager)
    ViewPager pager;

    String accountId;
    String stockId;
    /**
     * Cache of tab fragments by position; its length sets the tab count.
     */
    private Fragment[] fragments = new Fragment[3];

    TradingAccountManager.OnAccountChangeListener accountChangeListener =
            new TradingAccountChangeListener(this);

    /**
     * Serves tabs from the fragments cache, and titles for the indicator.
     */
    class TradingPagerAdapter extends FragmentPagerAdapter implements ViewPagerIndicator.IndicatorAdapter{

        public final String[] titles = {"买入", "卖出", "订单"};
        public final Class<? extends BaseFragment>[] fragmentClasses = new Class[] {
                RecommendFragment.class, InvestmentBasketFragment.class
        };


        /**
         * If initContent runs again, fragments cached for an earlier adapter are removed from the
         * manager first. The array keeps them, so getFragment hands the same instances to the new
         * adapter. commitAllowingStateLoss lets the removal proceed even after state has been
         * saved.
         */
        TradingPagerAdapter(FragmentManager fm) {
            super(fm);
            for (Fragment f : fragments) {
                if (f != null) {
                    fm.beginTransaction().remove(f).commitAllowingStateLoss();
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on a data-set change and
            // rebuild it.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // Three tabs, matching the three titles and the positions getFragment handles.
            return fragments.length;
        }

        @Override
        public Object getIndicatorData(int position) {
            return titles[position];
        }
    }
    class IndicatorViewFactory implements ViewPagerIndicator.IndicatorFactory {

        @Override
        public View create(Object indicatorData, ViewGroup parent) {
            // Each indicator tab is inflated and given its title, a String from getIndicatorData.
            View indicatorView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.indicator_for_discover_fragment, parent, false);
            ((TextView)indicatorView.findViewById(R.id.title)).setText((String)indicatorData);
            return indicatorView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(BaseActivity.TitleBarStyle.Hidden);

        // Content is wrapped with the subtitle bar layout, and views are injected only after the
        // layout is set, because initContent needs them.
        setContentView(buildTopBar(getLayoutInflater(), R.layout.activity_trading, R.layout.widget_actionbar_subtitle));

        ButterKnife.inject(this);

        // Removed again in onDestroy.
        TradingAccountManager.getInstance().addOnAccountChangeListener(accountChangeListener, false);

        int initialPage = 0;

        if (getIntent() != null) {
            accountId = getIntent().getStringExtra(KEY_ACCOUNT_ID);
            stockId = getIntent().getStringExtra(KEY_STOCK_ID);
            initialPage = getIntent().getIntExtra(KEY_INITIAL_PAGE, 0);
            // Requested with the intent's accountId, which may be null if the extra is absent.
            TradingAccountManager.getInstance().fetchAccountDetail(accountId);
        }

        initContent();

        // Set after the adapter exists; for example, an initial page of 2 opens the orders tab.
        pager.setCurrentItem(initialPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TradingAccountManager.getInstance().removeOnAccountChangeListener(accountChangeListener);
    }

    void initContent() {
        // The account may not be loaded yet; then the subtitle stays unset, otherwise it reads
        // like "Name[brokerNo]".
        Account account = TradingAccountManager.getInstance().getAccount(accountId);

        actionBarSubtitle.setTitle("交易");

        if (account != null) {
            actionBarSubtitle.setSubtitle(account.broker.chineseName + "[" + account.brokerNo +"]");
        }

        actionBarSubtitle.setBackClickListener(new TradingBackClickListener(this));

        pager.setAdapter(new TradingPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(pager, new IndicatorViewFactory());

    }

    /**
     * Creates a fragment on first use and caches it. Position 0 is a StockTradingFragment with
     * default direction, 1 the same fragment with trading_direction 1, and 2 a
     * CancelOrderFragment. Both trading tabs get the stock id when one was passed.
     */
    private Fragment getFragment(int position) {
        Fragment f = null;
        if (fragments[position] == null) {
            switch (position) {
                case 0:
                    f = new StockTradingFragment();
                    if (stockId != null) {
                        ((StockTradingFragment)f).setStockId(stockId);
                    }
                    break;
                case 1:
                    f = new StockTradingFragment();
                    Bundle args = new Bundle();
                    args.putInt("trading_direction", 1);
                    f.setArguments(args);
                    if (stockId != null) {
                        ((StockTradingFragment)f).setStockId(stockId);
                    }
                    break;
                case 2:
                    f = CancelOrderFragment.newInstance(null, null);
                    break;
            }

            fragments[position] = f;
        }

        return fragments[position];
    }

    /**
     * Otto calls this when a subscriber registers for OnAccountSelectedEvent, passing the current
     * account and detail for accountId, either of which may be null, with the flag false.
     */
    @Produce
    public OnAccountSelectedEvent produceSelectedAccount() {
        return new OnAccountSelectedEvent(TradingAccountManager.getInstance().getAccount(accountId),
                    TradingAccountManager.getInstance().getAccountDetail(accountId), false);
    }

}
