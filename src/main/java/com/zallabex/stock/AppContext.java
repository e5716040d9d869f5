/*
 * Holds process-wide session state in a single enum instance: the logged-in user and its token,
 * that user's trading accounts, stocks and baskets followed without a login, the red/green up-down
 * color choice, and a navigation waiting on login. setApplication must run first, since almost
 * every method reads application; it restores the saved user, accounts, local follows and color
 * type. setUser handles each login, profile refresh and logout. It updates HttpManager's token,
 * the lock state, the push alias and the saved files, then runs any pending navigation. State is
 * kept in JSON files named by user id through FileUtils and in the zallabex SharedPreferences.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.LockUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.AppContextErrorListener;
import unnamed.AppContextFollowBasketsErrorListener;
import unnamed.AppContextStringsListener;
import unnamed.AppContextFollowBasketsListener;
import unnamed.PushAliasCallback;
import unnamed.PushTagAliasCallback;

public enum AppContext {
    INSTANCE;

    // Fields
    private ZallaBexApplication application;

    /**
     * Kept only in memory, so each new process checks for an update on its first checkUpdate call.
     */
    private Date lastUpdateCheck;

    /**
     * Null until setApplication calls loadLocalFollows, and the follow methods need that to have
     * run. They hold ids followed without a login and are emptied once syncLocalFollows sends
     * them.
     */
    private ArrayList<String> localFollowStocks;
    private ArrayList<String> localFollowBaskets;

    private User user;

    /**
     * Used when no saved choice exists for the current user or for the no-user file.
     */
    private UpDownType upDownType = UpDownType.RedUpGreenDown;

    /**
     * Stays not_set if the version name is empty or the package lookup fails.
     */
    private String appVersion = "not_set";

    /**
     * account is the chosen one among accounts; setAccounts picks it from those with status 1 when
     * none is set yet.
     */
    private Account account;
    private Account[] accounts;

    /**
     * A navigation waiting for the login that checkLoginAndNavigateToTarget sent the user to. It
     * runs once, when setUser next stores a user.
     */
    private Activity navigateActivity;
    private Intent navigateTarget;
    private NavigateListener navigateListener;

    public boolean isSplashShow;

    // Constants
    public static final String ACTION_REGISTER = "com.zallabex.stock.broadcast.register";
    public static final String ACTION_LOGIN = "com.zallabex.stock.broadcast.login";
    public static final String ACTION_LOGOUT = "com.zallabex.stock.broadcast.logout";
    public static final String ACTION_INVALID_TOKEN = "com.zallabex.stock.broadcast.invaldtoken";
    public static final String ACTION_USER_PROFILE_CHANGED = "com.zallabex.stock.broadcast.userprofilechanged";
    public static final String ACTION_COLOR_SETTING_CHANGED = "com.zallabex.stock.broadcast.colorsettingchanged";
    public static final String ACTION_ACCOUNT_UPDATED = "com.zallabex.stock.broadcast.accountupdated";

    public static final String FILE_INDEX = "index.cache";
    public static final String FILE_DISCOVER = "discover.cache";
    public static final String FILE_DISCOVER2 = "discover2.cache";
    public static final String FILE_DISCOVER2_REALTIME = "discover2_rt.cache";
    public static final String FILE_DISCOVER_YESTERDAY = "discover_y.cache";
    public static final String FILE_DISCOVER_RECENT = "discover_r.cache";
    public static final String FILE_DISCOVER_HOT = "discover_h.cache";
    /**
     * FILE_FOCUSED and FILE_ACCOUNTS are String.format patterns; saveAccounts and loadAccounts
     * fill FILE_ACCOUNTS with the user id, which gives one file per user.
     */
    public static final String FILE_FOCUSED = "focus_%s.cache";

    public static final String FILE_ACCOUNTS = "b_%s.cache";

    /**
     * Order matters. application is stored first because readUserId and every load use it.
     * loadUser must come before loadAccounts and loadUpDownType, which look up files by the
     * restored user's id. With no saved id, accounts stays null and the color type is read from
     * c_-1.dat.
     */
    protected void setApplication(ZallaBexApplication application) {
        this.application = application;
        String uid = readUserId();
        if (uid != null) {
            loadUser(uid);
            loadAccounts();
        }
        loadLocalFollows();
        loadUpDownType(); // load up/down color type globally.

        // initiate the appVersion dynamically.
        try {
            String curVersion = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
            if (curVersion != null && curVersion.length() > 0) {
                appVersion = curVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public ZallaBexApplication getApplication() {
        return application;
    }

    /**
     * Passing null logs out. Until this.user is replaced below, the steps read the previous user,
     * so deleteUserFile removes the old user's file and getToken returns the old token.
     */
    public void setUser(User user) {
        if (user == null) {
            LockUtils.resetPatternLock(INSTANCE.getApplication());
            LockUtils.resetTriedCount(INSTANCE.getApplication());

            deleteUserFile();
            accounts = null;
            account = null;
        }

        HttpManager.getInstance().setUserToken(user != null ? user.accessToken : null);

        // A new session (a login) resets the pattern lock and tried count as a logout does; a
        // refresh of the same session's profile, which carries its token, keeps them.
        if (user != null && !TextUtils.equals(user.accessToken, getToken())) {
            LockUtils.resetPatternLock(INSTANCE.getApplication());
            LockUtils.resetTriedCount(INSTANCE.getApplication());
        }

        // Runs only on the step from no user to a user. Local follows go to the server, and the
        // color type is saved while this.user is still null, so it is written to c_-1.dat.
        if (this.user == null && user != null) {
            syncLocalFollows();
            saveUpDownType(); // save the default up/down color type globally.
        }

        if (user != null) {
            // The push alias is set to the user id only when the id changes, so a profile refresh
            // does not repeat it.
            if (this.user == null || !this.user.id.equals(user.id)) {
                JPushInterface.setAliasAndTags(application, user.id, null, new PushTagAliasCallback(this));
            }
        } else {
            JPushInterface.setAliasAndTags(application, "", null, new PushAliasCallback(this));
        }

        // From here the new user is in place. The saved id is replaced, or removed on logout.
        // saveUser and loadAccounts do nothing for null. The color type and accounts reload from
        // that user's files.
        this.user = user;
        saveUserId();
        saveUser();
        loadUpDownType(); // load up/down color type for current user.
        loadAccounts();

        // A pending navigation runs once. The fields are cleared before navigate, so a setUser
        // reached from it cannot start it again. It is dropped without running if its activity is
        // finishing. A logout leaves it pending.
        if (user != null && navigateActivity != null) {
            Activity activity = navigateActivity;
            Intent target = navigateTarget;
            NavigateListener listener = navigateListener;
            navigateActivity = null;
            navigateTarget = null;
            navigateListener = null;
            if (!activity.isFinishing()) {
                navigate(activity, target, listener);
            }
        }
    }

    public void sendBroadcast(String broadcast) {
        Intent intent = new Intent(broadcast);
        application.sendBroadcast(intent);
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return user != null ? user.accessToken : null;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String[] getLocalFollowStocks() {
        return localFollowStocks.toArray(new String[localFollowStocks.size()]);
    }

    public String[] getLocalFollowBaskets() {
        return localFollowBaskets.toArray(new String[localFollowBaskets.size()]);
    }

    public boolean isStockFollowed(String stockId) {
        return localFollowStocks.contains(stockId);
    }

    public boolean isBasketFollowed(String basketId) {
        return localFollowBaskets.contains(basketId);
    }

    /**
     * add does not check for an existing entry and remove drops only the first match, so an id
     * followed twice stays listed after one unfollow. The whole list is rewritten to f_s.local
     * after each change.
     */
    public void localFollowStock(String stockId, boolean isFollow) {
        if (isFollow) {
            localFollowStocks.add(stockId);
        } else {
            localFollowStocks.remove(stockId);
        }

        FileUtils.saveToJsonFile("f_s.local", localFollowStocks.toArray(), application);
    }

    /**
     * Works like localFollowStock, but for baskets and f_b.local.
     */
    public void localFollowBasket(String basketId, boolean isFollow) {
        if (isFollow) {
            localFollowBaskets.add(basketId);
        } else {
            localFollowBaskets.remove(basketId);
        }

        FileUtils.saveToJsonFile("f_b.local", localFollowBaskets.toArray(), application);
    }

    /**
     * Reads the token that HttpManager holds, which setUser sets; isLogin(Context, boolean) checks
     * the user held here instead.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(HttpManager.getInstance().getUserToken());
    }

    /**
     * Returns true when logged in. Otherwise it opens LoginActivity with no_navigate set and
     * returns false, and unlike checkLoginAndNavigateToTarget it leaves no navigation pending.
     */
    public boolean isLoginAndNavigateToLoginActivity(Context context) {
        boolean result = true;
        if (!isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("no_navigate", true);
            context.startActivity(intent);
            result = false;
        }
        return result;
    }

    /**
     * Goes on to target (may be null) and tells loggedInListener (may be null) when the user is
     * logged in. Otherwise the user is sent to LoginActivity, which comes back here when done, and
     * once the login has stored the user, goes on to target and tells afterLoginListener instead.
     */
    public void checkLoginAndNavigateToTarget(Activity activity, Intent target,
                                              NavigateListener loggedInListener, NavigateListener afterLoginListener) {
        if (isLogin()) {
            navigate(activity, target, loggedInListener);
        } else {
            navigateActivity = activity;
            navigateTarget = target;
            navigateListener = afterLoginListener;
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra(LoginActivity.ARG_NO_NAVIGATE, true);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts target first, then tells the listener; either may be null, and a null one is skipped.
     */
    private void navigate(Activity activity, Intent target, NavigateListener listener) {
        if (target != null) {
            activity.startActivity(target);
        }
        if (listener != null) {
            listener.onNavigate(activity, user);
        }
    }

    /**
     * Checks the user held here, not HttpManager's token; the toast shows only when there is no
     * login and isAppearToast is true.
     */
    public boolean isLogin(Context context, boolean isAppearToast) {
        boolean result = true;
        if (user == null || TextUtils.isEmpty(user.accessToken)) {
            result = false;
            if (isAppearToast) {
                ToastUtils.showShort(context, R.string.no_login_error);
            }
        }
        return result;
    }

    /**
     * Saves and broadcasts only on a real change; setting the current type again does nothing.
     */
    public void setUpDownColorType(UpDownType type) {
        if (type != upDownType) {
            upDownType = type;
            saveUpDownType();
            sendBroadcast(ACTION_COLOR_SETTING_CHANGED);
        }
    }

    public UpDownType getUpDownColorType() {
        return upDownType;
    }

    /**
     * Example: with GreenUpRedDown, a fall (isUp false) gives Red; the default branch matches
     * RedUpGreenDown.
     */
    public UpDownColor getUpDownColor(boolean isUp) {
        UpDownColor color;
        switch (upDownType) {
            case RedUpGreenDown:
                color = isUp ? UpDownColor.Red : UpDownColor.Green;
                break;
            case GreenUpRedDown:
                color = isUp ? UpDownColor.Green : UpDownColor.Red;
                break;
            default:
                color = isUp ? UpDownColor.Red : UpDownColor.Green;
                break;
        }
        return color;
    }

    /**
     * Runs at most once an hour per process; lastUpdateCheck is set as soon as the update call
     * returns.
     */
    public void checkUpdate() {
        if (isUpdateDue()) {
            UmengUpdateAgent.setDeltaUpdate(false);
            UmengUpdateAgent.update(application);
            lastUpdateCheck = new Date();
        }
    }

    public void setGuideVersion(int version) {
        SharedPreferences sp = application.getSharedPreferences("zallabex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("guide_version", version);
        editor.apply();
    }

    public int getGuideVersion() {
        SharedPreferences sp = application.getSharedPreferences("zallabex", Context.MODE_PRIVATE);
        return sp.getInt("guide_version", 0);
    }

    public boolean isUseWithoutLogin() {
        SharedPreferences sp = application.getSharedPreferences("zallabex", Context.MODE_PRIVATE);
        return sp.getBoolean("use_without_login", false);
    }

    public void setUseWithoutLogin(boolean value) {
        SharedPreferences sp = application.getSharedPreferences("zallabex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("use_without_login", value);
        editor.apply();
    }

    /**
     * Saves the list for the current user, broadcasts ACTION_ACCOUNT_UPDATED and makes
     * TradingAccountManager fetch again. An account already chosen is kept even if it is absent
     * from the new list. Otherwise the first account with status 1 becomes current, and none is
     * chosen if no account has that status. accounts must be non-null when no account is chosen,
     * because the loop reads it.
     */
    public void setAccounts(Account[] accounts) {
        this.accounts = accounts;
        saveAccounts();

        sendBroadcast(ACTION_ACCOUNT_UPDATED);
        // The trading account manager loads the new list too (another user's, or one bound since).
        TradingAccountManager.getInstance().fetchAccounts();

        if (this.account == null) {
            for (Account account : accounts) {
                if (account.status == 1) {
                    setAccount(account);
                    return;
                }
            }
        }
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public Account[] getAccounts() {
        return accounts;
    }

    /**
     * Keeps and saves the accounts TradingAccountManager loaded, without the broadcast and the
     * current-account choice of setAccounts.
     */
    public void saveUserAccounts(Object[] accounts) {
        // Arrays.copyOf with Account[].class builds a typed array; any element that is not an
        // Account throws ArrayStoreException.
        this.accounts = Arrays.copyOf(accounts, accounts.length, Account[].class);
        saveAccounts();
    }

    /**
     * Returns an empty list, never null, when no accounts are loaded; status 1 is the same mark
     * setAccounts uses to choose the current account.
     */
    public ArrayList<Account> getBoundAccounts() {
        ArrayList<Account> boundAccounts = new ArrayList<>();
        if (accounts != null && accounts.length > 0) {
            for (Account account : accounts) {
                if (account.status == 1) {
                    boundAccounts.add(account);
                }
            }
        }
        return boundAccounts;
    }

    /**
     * Returns null with no application, with no metadata, or on any exception from the lookup.
     */
    public String getChannel() {
        if (application != null) {
            try {
                ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    return appInfo.metaData.getString("UMENG_CHANNEL");
                }
            } catch (Exception ignored) { }
        }
        return null;
    }

    /**
     * check if now is due to do a app update check.
     * @return true, if the time gap is >= an hour.
     */
    private boolean isUpdateDue() {
        // One hour is 1000 * 60 * 60 = 3,600,000 ms. Example: after a check at 10:00, a call at
        // 10:59 returns false and one at 11:00 returns true.
        return lastUpdateCheck == null || (new Date().getTime() - lastUpdateCheck.getTime() >= (1000 * 60 * 60));
    }

    /**
     * save user information permanently. can be failed.
     */
    private void saveUser() {
        if (user != null) {
            // Each user has a separate file, u_<id>.dat.
            FileUtils.saveToJsonFile(String.format("u_%s.dat", user.id), user, application);
        }
    }

    /**
     * delete user file permanently.
     */
    private void deleteUserFile() {
        // Must run while user still holds the user being removed, as setUser arranges by calling
        // it before replacing user.
        if (user != null) {
            FileUtils.deleteFile(String.format("u_%s.dat", user.id), application);
        }
    }

    /**
     * load user information from a file. can be failed.
     *
     * @param uid user's id.
     */
    private void loadUser(String uid) {
        // Replaces user with whatever the read returns for this id.
        user = FileUtils.readFromJsonFile(String.format("u_%s.dat", uid), User.class, application);
    }

    /**
     * save user id to share preference. only keep one copy.
     */
    private void saveUserId() {
        SharedPreferences sp = application.getSharedPreferences("zallabex",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (user != null) {
            editor.putString("user_id", user.id);
        } else {
            editor.remove("user_id");
        }
        editor.apply();
    }

    public void shortcutCreated() {
        SharedPreferences sp = application.getSharedPreferences("zallabex",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("shortcut", true);
        editor.apply();
    }

    public boolean isShortcutCreated() {
        SharedPreferences sp = application.getSharedPreferences("zallabex",
                Context.MODE_PRIVATE);
        return sp.getBoolean("shortcut", false);
    }

    /**
     * read user id from share references.
     *
     * @return user id.
     */
    private String readUserId() {
        SharedPreferences sp = application.getSharedPreferences("zallabex",
                Context.MODE_PRIVATE);
        return sp.getString("user_id", null);
    }

    private void loadLocalFollows() {
        localFollowStocks = new ArrayList<>();
        String[] stocks = FileUtils.readFromJsonFile("f_s.local",
                String[].class, application);
        // When a read returns null the list stays empty, not null.
        if (stocks != null) localFollowStocks.addAll(Arrays.asList(stocks));

        localFollowBaskets = new ArrayList<>();
        String[] baskets = FileUtils.readFromJsonFile("f_b.local",
                String[].class, application);
        if (baskets != null) localFollowBaskets.addAll(Arrays.asList(baskets));
    }

    /**
     * Each list is sent only when non-empty. toArray copies it, so the clear below does not change
     * what is sent. The lists and both files are cleared at once, without waiting for the replies.
     */
    private void syncLocalFollows() {
        if (localFollowStocks.size() > 0) {
            HttpManager.getInstance().followStocks(
                    localFollowStocks.toArray(new String[localFollowStocks.size()]),
                    new AppContextStringsListener(this),
                    new AppContextErrorListener(this));
        }

        if (localFollowBaskets.size() > 0) {
            HttpManager.getInstance().followBaskets(
                    localFollowBaskets.toArray(new String[localFollowBaskets.size()]),
                    new AppContextFollowBasketsListener(this),
                    new AppContextFollowBasketsErrorListener(this));
        }

        localFollowStocks.clear();
        localFollowBaskets.clear();
        FileUtils.deleteFile("f_b.local", application);
        FileUtils.deleteFile("f_s.local", application);
    }

    private void saveUpDownType() {
        // One file per user, c_<id>.dat, with -1 used as the id when there is no user.
        FileUtils.saveToJsonFile(String.format("c_%s.dat", (user != null ? user.id : "-1")),
                upDownType, application);
    }

    private void loadUpDownType() {
        UpDownType type = FileUtils.readFromJsonFile(String.format("c_%s.dat", (user != null ? user.id : "-1")),
                UpDownType.class, application);
        // Broadcasts only when the loaded type differs; a null read keeps the current type.
        if (type != null && type != upDownType) {
            upDownType = type;
            sendBroadcast(ACTION_COLOR_SETTING_CHANGED);
        }
    }

    private void saveAccounts() {
        if (user != null) {
            FileUtils.saveToJsonFile(String.format(FILE_ACCOUNTS, user.id), accounts, application);
        }
    }

    private void loadAccounts() {
        // With no user nothing is read, so accounts keeps its value; on logout setUser clears it
        // before this runs.
        if (user != null) {
            accounts = FileUtils.readFromJsonFile(String.format(FILE_ACCOUNTS, user.id),
                    Account[].class, application);
        }
    }

    /**
     * Uses the separate settings preferences, and user must be non-null. Only when a different
     * user logs in does it record the id, copy notificationCount from the user and drop the fans
     * and friend counts. A repeat login by the same user keeps the counts stored locally.
     */
    public void clearNewTipsCountIfNeed(User user) {
        SharedPreferences sp = application.getSharedPreferences("settings", Context.MODE_PRIVATE);

        String cachedUserId = sp.getString("last_login_user_id",
                null);

        // cached user id is not current user id, we need update cached counts.
        if (cachedUserId == null || !cachedUserId.equals(user.id)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("last_login_user_id",
                    user.id);

            // update notification count to the user's value.
            editor.putInt("notification_count",
                    user.notificationCount);

            // clear all other local cached new tip counts.
            editor.remove("new_fans_count");
            editor.remove("new_friend_count");
            editor.apply();
        }
    }

    /**
     * Told once the user has logged in on the way to a target screen: the activity that asked and
     * the user now logged in.
     */
    public interface NavigateListener {
        void onNavigate(Activity activity, User user);
    }

    public enum UpDownColor {
        Red, Green
    }

    public enum UpDownType {
        RedUpGreenDown("red"),
        GreenUpRedDown("green");

        private final String value;

        UpDownType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
