/*
 * Runs the main screen with four tabs. Each tab view in the layout is paired with a TabHolder,
 * which holds a list of fragments created in advance. showTab marks the chosen tab view as
 * selected and swaps the requested fragment into the content area. onCreate builds the tabs, shows
 * the first one, registers the share handlers and starts an account fetch that may be skipped if
 * recent; the cached accounts then decide which of the third tab's three fragments appears. A
 * static instance points to the screen while it is alive, and static accessors let listener and
 * task classes in another package read and write its private state.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.event.BackKeyEvent;
import com.zallabex.stock.event.BrokerAccountChangedEvent;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.KeboardPopShowEvent;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.fragment.BindBrokerAccountFragment;
import com.zallabex.stock.fragment.BrokerAccountsFragment;
import com.zallabex.stock.fragment.DiscoverFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.fragment.ProfitAndLossFragment;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.fragment.utils.FragmentUtils;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.utils.NetUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AccountsLoadListener;
import unnamed.IgnoreErrorListener;
import unnamed.SetupActionBarTask;
import unnamed.RadioGroupStyleTask;
import unnamed.HomeBackPressedResetTask;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the user's own tab ("我").
     */
    public static final int MINE = 3;

    /**
     * The home screen now running, or null while none is.
     */
    private static HomeActivity instance;

    /**
     * When true, a left title-bar click on tab 1 goes to the current fragment instead of opening
     * FollowingCompileActivity.
     */
    private boolean loginPending;

    /**
     * Pairs a tab's clickable view with its title bar style and the fragments it can show. The
     * fragments are built once, here, and the same instances are reused on every switch. Positions
     * in fragments matter: onNewIntent, showOverviewTab and switchToBindAccountFragment pick and
     * cast fragments by index.
     */
    public class TabHolder {
        public TitleBarStyle titleBarStyle;
        View view;

        public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

        TabHolder(int id, TitleBarStyle titleBarStyle, Class<? extends BaseFragment>... clsList) {
            // Needs setContentView to have run first, so every TabHolder must be built after it.
            view = findViewById(id);
            this.titleBarStyle = titleBarStyle;
            for (Class<? extends BaseFragment> cls : clsList) {
                BaseFragment fragment = FragmentUtils.createFragmentByCls(cls);
                fragments.add(fragment);
            }
        }
    }

    /**
     * -1 means no tab is selected yet, so the first showTab(0, ...) always updates the selection
     * and posts the action bar setup.
     */
    private int currentTabIndex = -1;
    private BaseFragment currentFragment;
    private TabHolder[] tabs;
    /**
     * Together with lastUserId, this lets loadAccounts skip a fetch for the same user made less
     * than ten minutes ago; both are written only through the static setters below.
     */
    private Date lastUpdateDate;
    private String lastUserId;
    final UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private Handler handler;
    private boolean backPressedOnce;
    /**
     * Posted three seconds after a first back press and removed when a second press exits.
     */
    private Runnable exitConfirmRunnable = new HomeBackPressedResetTask(this);
    /**
     * Updated from KeboardPopShowEvent; while it is true, onKeyDown sends the back key onto the
     * bus instead of handling it.
     */
    private boolean keyboardPopShown;

    // Static accessors used by the listener and task classes outside this package
    public static BaseFragment getCurrentFragment(HomeActivity activity) {
        return activity.currentFragment;
    }

    public static int getCurrentTabIndex(HomeActivity activity) {
        return activity.currentTabIndex;
    }

    public static TabHolder[] getTabs(HomeActivity activity) {
        return activity.tabs;
    }

    public static void switchTab(HomeActivity activity, int index, BaseFragment fragment) {
        activity.showTab(index, fragment);
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use the value in one
     * expression.
     */
    public static Date setLastUpdateDate(HomeActivity activity, Date date) {
        activity.lastUpdateDate = date;
        return date;
    }

    public static String setLastUserId(HomeActivity activity, String userId) {
        activity.lastUserId = userId;
        return userId;
    }

    public static boolean setBackPressedOnce(HomeActivity activity, boolean backPressedOnce) {
        activity.backPressedOnce = backPressedOnce;
        return backPressedOnce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that getInstance works during the rest of onCreate; onDestroy clears it
        // only if it still points here.
        instance = this;
        setContentView(R.layout.main_activity);

        // Builds the four tabs and shows tab 0; this must follow setContentView because TabHolder
        // looks up its views.
        unregisterInvalidTokenReceiver();

        // Goes through stopRepeatTask to register the Sina, QQ and WeChat handlers that
        // onActivityResult later looks up by request code.
        startRepeatTask();
        AppContext.INSTANCE.checkUpdate();

        // The fetch may be skipped; see loadAccounts for the rules on user and age.
        loadAccounts(false);

        if (!NetUtils.isConnected(this)) {
            Toast.makeText(HomeActivity.this, "网络错误，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        // Created last in onCreate, and used by onBackPressed for the delayed task.
        handler = new Handler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying key.id pre-fills the trading fragment (tabs[2] index 0). When the
        // extras are absent, sellOrBuy defaults to 3 and marketType to 1. If no accounts are
        // cached, showOverviewTab shows the bind fragment instead, so the pre-filled trading page
        // does not appear until later.
        if (intent.getStringExtra("key.id") != null) {
            TradingFragment followingTradingFragment = (TradingFragment) (tabs[2].fragments.get(0));
            followingTradingFragment.setTradingFromOutSide(intent.getStringExtra("key.id"), intent.
                            getIntExtra("key.sellOrBuy", 3),
                    intent.getIntExtra("key.marketType", 1));
            showOverviewTab();
        }
    }


    private void startRepeatTask() {
        stopRepeatTask();
    }

    private void unregisterInvalidTokenReceiver() {
        // The array order is the tab index used by onClick and showTab, so MINE (3) is tabs[3].
        tabs = new TabHolder[4];
        tabs[0] = new TabHolder(R.id.tab_discover, TitleBarStyle.Hidden, DiscoverFragment.class);
        tabs[1] = new TabHolder(R.id.tab_optional_profitloss, TitleBarStyle.Hidden, FollowingMarketFragment.class, ProfitAndLossFragment.class);
        tabs[2] = new TabHolder(R.id.tab_overview, TitleBarStyle.Hidden, TradingFragment.class, BrokerAccountsFragment.class, BindBrokerAccountFragment.class);
        tabs[3] = new TabHolder(R.id.tab_me, TitleBarStyle.Hidden, MeFragment.class);
        for (TabHolder tab : tabs) {
            tab.view.setOnClickListener(this);
        }
        showTab(0, tabs[0].fragments.get(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_discover:
                showTab(0, tabs[0].fragments.get(0));
                break;
            case R.id.tab_optional_profitloss:
                // A second tap on tab 1 does nothing, so whichever of its two fragments is showing
                // stays. Taps on tabs 0 and 3 show their first fragment again, and showTab ignores
                // the tap when that fragment is already current.
                if (currentTabIndex != 1) {
                    showTab(1, tabs[1].fragments.get(0));
                }
                break;
            case R.id.tab_overview:
                // The fragment is chosen from the accounts cached before this tap; the fetch that
                // follows does not hold up the switch.
                showOverviewTab();
                loadAccounts(false);
                break;
            case R.id.tab_me:
                showTab(3, tabs[3].fragments.get(0));
                break;
        }
    }

    // 没有账户时显示第三个页面；有 status 为 1 的账户时显示交易页面，否则显示账户列表
    private void showOverviewTab() {
        Account[] accounts = AppContext.INSTANCE.getAccounts();
        // A null array is treated the same as an empty one. For example, accounts with status 0
        // and 1 lead to the trading fragment, and accounts whose statuses are all 0 lead to the
        // account list.
        if (accounts == null || accounts.length == 0) {
            showTab(2, tabs[2].fragments.get(2));
            return;
        }
        boolean hasActiveAccount = false;
        for (Account account : accounts) {
            if (account.status == 1) {
                hasActiveAccount = true;
                break;
            }
        }
        if (hasActiveAccount) {
            showTab(2, tabs[2].fragments.get(0));
        } else {
            // Shows the account list (index 1) with isFromOverview set, not the bind fragment at
            // index 2.
            switchToBindAccountFragment();
        }
    }

    /**
     * forceUpdate comes from updateTrading and BrokerAccountChangedEvent and bypasses the age
     * check. Without it, for the same user, an update 9 minutes old is skipped and one 11 minutes
     * old is fetched again; a different user id always fetches.
     */
    private void loadAccounts(boolean forceUpdate) {
        // With no user there is no fetch, and the cache fields keep their values.
        if (AppContext.INSTANCE.getUser() == null) {
            return;
        }
        if (!forceUpdate && lastUpdateDate != null && lastUserId != null) {
            if (lastUserId.equals(AppContext.INSTANCE.getUser().id)) {
                // last account update time is less than 10 minutes ago
                if (new Date().getTime() - lastUpdateDate.getTime() < 10 * 60 * 1000) {
                    return;
                }
            }
        }
        // Results go to AccountsLoadListener and errors to IgnoreErrorListener, both holding this
        // activity.
        HttpManager.getInstance().accounts(new AccountsLoadListener(this), new IgnoreErrorListener(this));
    }

    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * Shows a tab as a tap on it does.
     */
    public void showFragment(int index) {
        // Goes through onClick so the same per-tab rules apply; index must be 0 to 3.
        onClick(tabs[index].view);
    }

    /**
     * Opens the user agreement page.
     */
    public static void showUserAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("key.url", Constants.URL_ZALLABEX_EULA));
    }

    public void switchToBindAccountFragment() {
        // The flag is set before the fragment is shown, so it is already in place when the
        // fragment is attached.
        BrokerAccountsFragment brokerAccountsFragment = (BrokerAccountsFragment) tabs[2].fragments.get(1);
        brokerAccountsFragment.isFromOverview = true;
        showTab(2, tabs[2].fragments.get(1));
    }

    public void updateTrading() {
        loadAccounts(true);
    }

    /**
     * Has two independent steps: selection and action bar setup run only when the index changes,
     * and the fragment swap runs only when the fragment differs from the current one. For example,
     * showTab(1, FollowingMarketFragment) while ProfitAndLossFragment is showing keeps the
     * selection and only replaces the fragment.
     */
    private void showTab(int index, BaseFragment fragment) {
        if (index != currentTabIndex) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].view.setSelected(i == index);
            }
            currentTabIndex = index;

            if (fragment != null) {
                final TabHolder tab = tabs[index];
                // Posting defers the action bar setup to a later turn of the current thread's
                // message loop.
                new Handler().post(new SetupActionBarTask(this, tab));
            }
        }

        if (fragment != null && fragment != currentFragment) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.contentLayout, fragment);
            // Allowing state loss lets a swap run after the state is saved, for example from
            // onNewIntent, without throwing; such a swap may not survive a restore.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;

            if (tabs[index].titleBarStyle == TitleBarStyle.RadioGroup)
                new Handler().post(new RadioGroupStyleTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        FragmentUtils.destroy();
    }


    @Override
    public void onRightClick(View rightButton) {
        // Title-bar clicks go to whichever fragment showTab last installed.
        currentFragment.onRightClick(rightButton);
    }

    @Override
    public void onMiddleClick(View middleBtn) {
        currentFragment.onMiddleClick(middleBtn);
    }

    @Override
    public void onLeftClick(View leftButton) {
        // On tab 1, FollowingCompileActivity opens only if isLogin(this, true) passes.
        if (currentTabIndex == 1 && !loginPending) {
            if (AppContext.INSTANCE.isLogin(this, true)) {
                startActivity(new Intent(this, FollowingCompileActivity.class));
                // 淡入淡出动画
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else {
            currentFragment.onLeftClick(leftButton);
        }
    }


    private void stopRepeatTask() {
        // Sina is set as an SSO handler on the service config; QQ and WeChat are added to the SDK
        // in the two methods below.
        umSocialService.getConfig().setSsoHandler(new SinaSsoHandler());
        setupQqShare();
        setupWeChatShare();
    }

    /**
     * @功能描述 : 设置微信分享
     */
    private void setupWeChatShare() {
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * @功能描述 : 设置QQ平台的分享
     */
    private void setupQqShare() {
        // 添加QQ支持, 并且设置QQ分享内容的target url
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();
    }

    @Override
    protected void startTrack() {

    }

    @Override
    protected void stopTrack() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests with a registered SSO handler finish authorization here; other request
        // codes give null and are ignored.
        UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A first press sets backPressedOnce, shows the toast and posts the task for three seconds
        // later. A second press while the flag is still set cancels that task and exits through
        // super.
        if (backPressedOnce) {
            backPressedOnce = false;
            handler.removeCallbacks(exitConfirmRunnable);
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            handler.postDelayed(exitConfirmRunnable, 3000);
            ToastUtils.showLong(this, R.string.confirm_exit);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press, while the keyboard pop is shown, is sent on;
        // returning true consumes it, so the exit confirmation does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && keyboardPopShown) {
            BusProvider.getInstance().post(new BackKeyEvent());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected String getScreenName() {
        return "主界面";
    }

    @Subscribe
    public void onKeyboardShowSelected(KeboardPopShowEvent event) {
        keyboardPopShown = event.getPopIsShow();
    }

    @Subscribe
    public void onAccountChanged(BrokerAccountChangedEvent event) {
        // Any change of broker account forces a refetch, bypassing the ten-minute skip.
        loadAccounts(true);
    }
}
