package com.zallabex.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.event.LoginTimeoutEvent;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.event.PositionChangedEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;
import com.zallabex.stock.widget.CommonConfirmDialog;
import com.zallabex.stock.widget.TradingAccountSelectOnlyDialog;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import unnamed.TradingAccountCheckListener;
import unnamed.TradingAccountDetailListener;
import unnamed.TradingAccountErrorListener;
import unnamed.TradingAccountLoginListener;
import unnamed.TradingAccountsReceiver;
import unnamed.TradingConfirmDialogListener;
import unnamed.TradingSetPageTask;

/**
 * 交易: the Home screen's trading tab for the current bound broker account. Its own title bar
 * shows the account (a tap picks another when more than one is bound) and the refresh button; the
 * pages below are the account's positions, buy, sell and orders. Each load of the account detail is
 * posted as an OnAccountSelectedEvent, which the pages read; a page or screen that subscribes later
 * gets the current one from produceSelectedAccount. A real account must be logged in to
 * the broker before its trading pages can be used.
 */
public class TradingFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        TradingAccountSelectOnlyDialog.ItemSelectedListener {

    public static final int PAGE_POSITION = 0;
    public static final int PAGE_BUY = 1;
    public static final int PAGE_SELL = 2;
    public static final int PAGE_ORDERS = 3;

    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.iv_extend) public View extendView;
    @InjectView(R.id.right) ImageView refreshView;
    @InjectView(R.id.right_progressBar) View progressView;
    @InjectView(R.id.tabs) RadioGroup tabGroup;
    @InjectView(R.id.pager) ViewPager viewPager;

    private View rootView;
    private Tabs tabs = new Tabs();
    /**
     * The pages, built on first use and kept; the length is the page count.
     */
    private Fragment[] fragments = new Fragment[4];
    private int pagePosition = PAGE_POSITION;
    /**
     * The stock the buy and sell pages open with, set by setTradingFromOutSide.
     */
    private String stockId;

    private Account account;
    private AccountDetail accountDetail;
    private boolean accountLoading;

    private AccountLoginPresentationModel loginModel = new AccountLoginPresentationModel();
    private CommonConfirmDialog loginDialog;
    private BroadcastReceiver accountsReceiver = new TradingAccountsReceiver(this);

    public TradingFragment() {
        loginModel.setAccountLoginResultListener(new TradingAccountLoginListener(this));
        loginModel.setAccountCheckLoginResultListener(new TradingAccountCheckListener(this));
    }

    // Accessors used by the listeners outside this class

    public static AccountLoginPresentationModel getLoginModel(TradingFragment fragment) {
        return fragment.loginModel;
    }

    public static Account getAccount(TradingFragment fragment) {
        return fragment.account;
    }

    public static void setAccount(TradingFragment fragment, Account account) {
        fragment.account = account;
    }

    public static AccountDetail getAccountDetail(TradingFragment fragment) {
        return fragment.accountDetail;
    }

    public static void setAccountDetail(TradingFragment fragment, AccountDetail accountDetail) {
        fragment.accountDetail = accountDetail;
    }

    public static void setAccountLoading(TradingFragment fragment, boolean loading) {
        fragment.accountLoading = loading;
    }

    public static void selectAccount(TradingFragment fragment, Account account, boolean notify) {
        fragment.selectAccount(account, notify);
    }

    /**
     * Null until the view is created.
     */
    public static ViewPager getViewPager(TradingFragment fragment) {
        return fragment.viewPager;
    }

    public static int getPagePosition(TradingFragment fragment) {
        return fragment.pagePosition;
    }

    public static Tabs getTabs(TradingFragment fragment) {
        return fragment.tabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel.setContext(baseActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trading_pager, container, false);
        ButterKnife.inject(this, rootView);

        viewPager.setAdapter(new TradingPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(tabs);
        tabs.selectTab(pagePosition, false, false);
        setRightIcon(pagePosition == PAGE_POSITION ? R.drawable.refresh : 0);
        // The pager takes the page once it is laid out.
        viewPager.post(new TradingSetPageTask(this));

        // Paired with unregisterReceiver in onDestroyView: the receiver reaches extendView.
        getActivity().registerReceiver(accountsReceiver, new IntentFilter(AppContext.ACTION_ACCOUNT_UPDATED));

        ArrayList<Account> boundAccounts = AppContext.INSTANCE.getBoundAccounts();
        extendView.setVisibility(boundAccounts.size() > 1 ? View.VISIBLE : View.GONE);
        // The app's current account (the one shown before, which a log out clears) is loaded
        // again for the new pages if it is bound, else the first bound one.
        Account selected = null;
        Account current = AppContext.INSTANCE.getAccount();
        if (current != null && current.status == 1) {
            selected = current;
        } else if (boundAccounts.size() > 0) {
            selected = boundAccounts.get(0);
        }
        if (selected != null) {
            selectAccount(selected, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(accountsReceiver);
        viewPager.removeOnPageChangeListener(this);
        hideAccountLoginDialog();
        ButterKnife.reset(this);
    }

    /**
     * Makes account the current one: the title shows it, the login model takes it, and its detail
     * is loaded (TradingAccountDetailListener posts it with notify as the reload flag).
     */
    private void selectAccount(Account account, boolean notify) {
        this.account = account;
        AppContext.INSTANCE.setAccount(account);
        loginModel.setAccount(account);
        if (titleView != null) {
            titleView.setText(loginModel.getAccountDisplayName());
        }

        accountLoading = true;
        setProgressBarRight(true);
        HttpManager.getInstance().accountDetail(account.id,
                new TradingAccountDetailListener(this, account.id, notify),
                new TradingAccountErrorListener(this));

        if (viewPager != null && viewPager.getCurrentItem() != PAGE_POSITION) {
            checkLogin();
        }
    }

    /**
     * Trading on a real account needs a broker login; TradingAccountCheckListener asks for the
     * password when the session is not valid.
     */
    private void checkLogin() {
        if (account != null && !account.analog) {
            loginModel.checkLogin();
        }
    }

    /**
     * Opens the trading pages for a stock from outside (the stock detail's buy and sell buttons):
     * sellOrBuy 1 buy, 2 sell, any other value keeps the page; marketType is the stock's
     * Stock.MarketType ordinal, and when the current account does not trade that market the first
     * bound account that does is selected.
     */
    public void setTradingFromOutSide(String stockId, int sellOrBuy, int marketType) {
        this.stockId = stockId;

        String market = marketName(marketType);
        if (market != null && (account == null || !tradesMarket(account, market))) {
            for (Account bound : AppContext.INSTANCE.getBoundAccounts()) {
                if (tradesMarket(bound, market)) {
                    selectAccount(bound, true);
                    break;
                }
            }
        }

        for (int i = PAGE_BUY; i <= PAGE_SELL; i++) {
            if (fragments[i] != null) {
                ((StockTradingFragment) fragments[i]).setStockId(stockId);
            }
        }

        if (sellOrBuy == 1) {
            pagePosition = PAGE_BUY;
        } else if (sellOrBuy == 2) {
            pagePosition = PAGE_SELL;
        }
        if (viewPager != null) {
            viewPager.post(new TradingSetPageTask(this));
        }
    }

    /**
     * The broker market label ("美股", "港股", "沪深") of a Stock.MarketType ordinal; null for the
     * others.
     */
    private static String marketName(int marketType) {
        if (marketType < 0 || marketType >= Stock.MarketType.values().length) {
            return null;
        }
        switch (Stock.MarketType.values()[marketType]) {
            case US:
                return "美股";
            case HK:
                return "港股";
            case SH_SZ:
                return "沪深";
            default:
                return null;
        }
    }

    private static boolean tradesMarket(Account account, String market) {
        if (account.broker == null || account.broker.market == null) {
            return false;
        }
        for (String name : account.broker.market) {
            if (market.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void showAccountLoginDialog() {
        if (loginDialog != null || account == null || getFragmentManager() == null) {
            return;
        }
        loginDialog = new CommonConfirmDialog();
        loginDialog.setViewAndPresentationModel(R.layout.dialog_account_login, loginModel);
        loginDialog.setConfirmResultListener(new TradingConfirmDialogListener(this));
        loginDialog.show(getFragmentManager(), "accountLoginDialog");
    }

    public void hideAccountLoginDialog() {
        if (loginDialog != null) {
            loginDialog.dismissAllowingStateLoss();
            loginDialog = null;
        }
    }

    /**
     * The refresh button loads the account detail again, which reloads the pages.
     */
    public void onRefreshClick(View view) {
        if (account != null && !accountLoading) {
            selectAccount(account, true);
        }
    }

    /**
     * The title opens the list of bound accounts when there is more than one.
     */
    public void onSelectAccountClick(View view) {
        if (account == null || AppContext.INSTANCE.getBoundAccounts().size() < 2) {
            return;
        }
        TradingAccountSelectOnlyDialog dialog = new TradingAccountSelectOnlyDialog(baseActivity);
        dialog.setAccountType("all");
        dialog.setAccountId(account.id);
        dialog.setItemSelectedListener(this);
        dialog.show(view);
    }

    @Override
    public void onSelectItem(Object object) {
        selectAccount((Account) object, true);
    }

    /**
     * This fragment's own title bar shows the right icon; resource 0 hides it.
     */
    @Override
    public void setRightIcon(int right) {
        if (refreshView == null) {
            return;
        }
        refreshView.setImageResource(right);
        refreshView.setVisibility(right != 0 && progressView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The progress shows in place of the right icon.
     */
    @Override
    public void setProgressBarRight(boolean isShow) {
        if (progressView == null) {
            return;
        }
        progressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        refreshView.setVisibility(!isShow && refreshView.getDrawable() != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pagePosition = position;
        tabs.selectTab(position, true, false);
        if (!accountLoading) {
            setRightIcon(position == PAGE_POSITION ? R.drawable.refresh : 0);
        }
        if (position != PAGE_POSITION) {
            checkLogin();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A trade or a pull on the positions changed the account: its detail is loaded again.
     */
    @Subscribe
    public void onPositionChanged(PositionChangedEvent event) {
        if (account != null) {
            selectAccount(account, true);
        }
    }

    /**
     * Otto calls this when a subscriber registers, so it gets the current account and detail at
     * once. Either may be null.
     */
    @Produce
    public OnAccountSelectedEvent produceSelectedAccount() {
        return new OnAccountSelectedEvent(account, accountDetail, false);
    }

    /**
     * The broker session ran out during a trade: the password is asked for again.
     */
    @Subscribe
    public void onLoginTimeout(LoginTimeoutEvent event) {
        loginModel.setPassword("");
        showAccountLoginDialog();
    }

    @Override
    public String getScreenName() {
        return "交易";
    }

    /**
     * Pages are built on first use: 0 positions, 1 buy, 2 sell (trading direction 1), 3 orders.
     */
    private Fragment getFragment(int position) {
        if (fragments[position] == null) {
            Fragment f = null;
            switch (position) {
                case PAGE_POSITION:
                    f = new OverViewFragment();
                    break;
                case PAGE_BUY:
                    f = new StockTradingFragment();
                    if (stockId != null) {
                        ((StockTradingFragment) f).setStockId(stockId);
                    }
                    break;
                case PAGE_SELL:
                    f = new StockTradingFragment();
                    Bundle args = new Bundle();
                    args.putInt(StockTradingFragment.ARGUMENT_TRADING_DIRECTION, 1);
                    f.setArguments(args);
                    if (stockId != null) {
                        ((StockTradingFragment) f).setStockId(stockId);
                    }
                    break;
                case PAGE_ORDERS:
                    f = CancelOrderFragment.newInstance(null, null);
                    break;
            }
            fragments[position] = f;
        }
        return fragments[position];
    }

    class TradingPagerAdapter extends FragmentPagerAdapter {

        TradingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * The tab row above the pager, one radio button per page in page order.
     */
    public class Tabs implements RadioGroup.OnCheckedChangeListener {
        /**
         * Set while selectTab checks a button, so that check does not move the pager back.
         */
        private boolean selecting;

        /**
         * Checks the tab of page position; with movePager the pager moves there too, scrolling
         * when smoothScroll is set.
         */
        public void selectTab(int position, boolean smoothScroll, boolean movePager) {
            if (tabGroup != null) {
                selecting = true;
                tabGroup.check(tabGroup.getChildAt(position).getId());
                selecting = false;
            }
            if (movePager && viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, smoothScroll);
            }
        }

        /**
         * A tap on a tab moves the pager to its page.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!selecting && checkedId != View.NO_ID) {
                int position = group.indexOfChild(group.findViewById(checkedId));
                if (position >= 0 && viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
            }
        }
    }
}
