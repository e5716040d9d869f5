/*
 * Keeps the app-wide list of trading accounts, their fetched details and the selected analog and
 * real account, and tells listeners when these change. fetchAccounts asks HttpManager for the
 * list, and refreshAccounts reorders it, saves it to AppContext and requests one detail per
 * status-1 account. storeAccountDetail counts those replies down and at zero marks the load done,
 * picks default selections and notifies both listener kinds. loadState goes from STATE_NO_LOAD to
 * STATE_LOADING during a fetch, then to STATE_LOADED, or back to STATE_NO_LOAD if the list request
 * fails.
 */
package com.zallabex.stock.network;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.MarketType;
import com.zallabex.stock.utils.Singleton;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TradingAccountManager {
    /**
     * 默认情况下，所有账户无效（或者未加载）
     */
    public final static int STATE_NO_LOAD = 0;

    public final static int STATE_LOADING = 1;

    public final static int STATE_LOADED = 2;

    /**
     * 模拟盘（下标为 TYPE_ANALOG 的为模拟盘）
     */
    public final static int TYPE_ANALOG = 0;

    /**
     * 实盘（下标为 TYPE_REAL 的为实盘）
     */
    public final static int TYPE_REAL = 1;

    /**
     * getInstance returns the object this holder gives out; create builds it with the private
     * constructor, which loads the stored accounts.
     */
    private static final Singleton<TradingAccountManager> instanceHolder =
            new Singleton<TradingAccountManager>() {
                @Override protected TradingAccountManager create() {
                    return new TradingAccountManager();
                }
            };

    /**
     * Real accounts sit at the front and analog ones at the back, as refreshAccounts arranges
     * them; chooseDefaultAccounts and the getters walk this order.
     */
    private List<Account> accounts;
    /**
     * Keyed by account id; after a refresh it holds entries only for status-1 accounts whose
     * detail was already cached or has since arrived.
     */
    private Map<String, AccountDetail> accountDetails;

    private List<OnAccountChangeListener> changeListeners;
    private List<OnAccountsUpdateListener> updateListeners;
    /**
     * Slot TYPE_ANALOG holds the selected analog account id and slot TYPE_REAL the real one; null
     * means nothing chosen yet.
     */
    private String[] selectedIds;
    /**
     * Chooses which slot of selectedIds the selection getters, setSelectedAccount and change
     * notifications use; starts as TYPE_REAL.
     */
    private int tradingType;
    /**
     * Detail replies still outstanding from the last refresh; reaching zero finishes the load.
     */
    private int pendingDetailCount;

    private int loadState;

    /**
     * While true, removeOnAccountsUpdateListener queues listeners in pendingRemovals instead of
     * removing them, so the loop in notifyAccountsUpdate never sees its list change.
     */
    private boolean notifyingUpdate;
    private List<OnAccountsUpdateListener> pendingRemovals;

    private TradingAccountManager() {
        this.accounts = new LinkedList<Account>();
        this.accountDetails = new HashMap<String, AccountDetail>();

        this.changeListeners = new ArrayList<OnAccountChangeListener>();
        this.updateListeners = new ArrayList<OnAccountsUpdateListener>();

        this.selectedIds = new String[2];
        this.tradingType = TYPE_REAL;

        this.pendingDetailCount = 0;
        this.loadState = STATE_NO_LOAD;

        this.notifyingUpdate = false;
        this.pendingRemovals = new ArrayList<OnAccountsUpdateListener>();

        // Start from the accounts saved by the last refresh so getters return data before any
        // fetch; a null array leaves the list empty.
        Account[] storedAccounts = AppContext.INSTANCE.getAccounts();
        if (storedAccounts != null) {
            for (int i = 0; i < storedAccounts.length; ++i) {
                this.accounts.add(storedAccounts[i]);
            }
        }
    }

    public int getLoadState() {
        return loadState;
    }


    public static TradingAccountManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Public API
     */

    public void forceRefreshAccounts() {
        fetchAccounts();
    }

    public void fetchAccounts() {
        // Returns while a request is in flight, so forceRefreshAccounts does nothing during
        // loading and pendingDetailCount is not reset by a second refresh.
        if (loadState == STATE_LOADING) {
            return;
        }

        // Without a login no request is made: the stored accounts count as loaded, defaults are
        // picked and listeners are told at once.
        if (!AppContext.INSTANCE.isLogin()) {
            loadState = STATE_LOADED;

            chooseDefaultAccounts();
            notifyAccountChange();
            notifyAccountsUpdate();
        } else {
            loadState = STATE_LOADING;

            HttpManager.getInstance().accounts("all", new Response.Listener<List<Account>>() {
                @Override
                public void onResponse(List<Account> data) {
                    // Passes false so the fetched array replaces the old list and detail map
                    // instead of being merged with them.
                    refreshAccounts(data.toArray(new Account[data.size()]), false);
                }
            }, new HttpManager.ErrorListener() {
                @Override public void onErrorResponse(APIError exception) {
                    // Going back to STATE_NO_LOAD lets a later fetchAccounts or
                    // addOnAccountsUpdateListener retry; listeners are not notified of the
                    // failure.
                    loadState = STATE_NO_LOAD;
                    if (exception.isTokenInvalid()) {
                        exception.doLogin();
                    }
                }
            });
        }
    }

    /**
     * Both the success and the error path end in storeAccountDetail, so each request lowers
     * pendingDetailCount by one.
     */
    public void fetchAccountDetail(String accountId) {
        HttpManager.getInstance().accountDetail(accountId,
                new Response.Listener<AccountDetail>() {
                    @Override public void onResponse(AccountDetail data) {
                        data.id = accountId;
                        storeAccountDetail(accountId, data);
                    }
                }, new HttpManager.ErrorListener() {
                    @Override public void onErrorResponse(APIError exception) {
                        if (exception.isTokenInvalid()) {
                            exception.doLogin();
                        }
                        // A failed detail stores nothing but still counts down, so one failing
                        // account cannot keep the load from finishing.
                        storeAccountDetail(accountId, null);
                    }
                });
    }

    /**
     * Rebuilds the list and detail map from a fetched array, then either finishes the load at once
     * or starts one detail request per status-1 account.
     */
    private void refreshAccounts(Account[] accounts, boolean keep) {
        List<String> pendingIds = new ArrayList<String>();
        LinkedList<Account> fetchedAccounts = Lists.newLinkedList();

        if (keep) {
            fetchedAccounts.addAll(this.accounts);
        }
        Map<String, AccountDetail> fetchedDetails;
        if (keep) {
            fetchedDetails = Maps.newHashMap(this.accountDetails);
        } else {
            fetchedDetails = new HashMap<String, AccountDetail>();
        }
        this.pendingDetailCount = 0;
        for (Account account : accounts) {
            if (account.status == 1) {
                pendingIds.add(account.id);
                ++this.pendingDetailCount;

                // A cached detail for a status-1 account is carried into the new map, so listeners
                // keep data until the fresh detail arrives.
                if (this.accountDetails.containsKey(account.id)) {
                    fetchedDetails.put(account.id, this.accountDetails.get(account.id));
                }
            }

            // Analog accounts are appended and real ones pushed to the front, e.g. input [A1
            // analog, R1, R2] gives [R2, R1, A1].
            if (account.analog) {
                fetchedAccounts.add(account);
            } else {
                fetchedAccounts.offerFirst(account);
            }
        }

        this.accounts = fetchedAccounts;
        this.accountDetails = fetchedDetails;

        // Saved so the constructor on the next start sees this list.
        AppContext.INSTANCE.saveUserAccounts(this.accounts.toArray());

        // A selection survives only if its id has an entry in the new detail map, which at this
        // point means its detail was cached before this refresh.
        if (selectedIds[0] != null && !accountDetails.containsKey(selectedIds[0])) {
            selectedIds[0] = null;
        }

        if (selectedIds[1] != null && !accountDetails.containsKey(selectedIds[1])) {
            selectedIds[1] = null;
        }

        // With no status-1 accounts no detail request will call back, so the load has to finish
        // here.
        if (pendingIds.size() == 0) {
            loadState = STATE_LOADED;
            chooseDefaultAccounts();

            notifyAccountChange();
            notifyAccountsUpdate();
        } else {
            for (String accountId: pendingIds) {
                fetchAccountDetail(accountId);
            }
        }
    }

    private void storeAccountDetail(String accountId, AccountDetail detail) {
        if (detail != null) {
            detail.id = accountId;
            accountDetails.put(accountId, detail);
        }

        // Clamped at zero, so a reply arriving after the count reached zero keeps it at zero and
        // finishes the load again, notifying once more.
        this.pendingDetailCount = this.pendingDetailCount > 0 ? this.pendingDetailCount - 1 : 0;
        if (this.pendingDetailCount == 0) {
            this.loadState = STATE_LOADED;

            chooseDefaultAccounts();

            notifyAccountChange();
            notifyAccountsUpdate();
        }
    }

    /**
     * Fills only empty slots, taking the first status-1 account of each kind in list order; as
     * real accounts sit at the front in reverse arrival order, the real default is the last
     * status-1 real account received.
     */
    private void chooseDefaultAccounts() {
        if (this.selectedIds[TYPE_ANALOG] != null && this.selectedIds[TYPE_REAL] != null) {
            return;
        }

        for (Account account : accounts) {
            if (account.status != 1) {
                continue;
            }

            if (account.analog && this.selectedIds[TYPE_ANALOG] == null) {
                this.selectedIds[TYPE_ANALOG] = account.id;
            }

            if (!account.analog && this.selectedIds[TYPE_REAL] == null) {
                this.selectedIds[TYPE_REAL] = account.id;
            }

            if (this.selectedIds[TYPE_ANALOG] != null && this.selectedIds[TYPE_REAL] != null) {
                break;
            }
        }
    }

    private void notifyAccountChange() {
        // Iterates over a copy so a listener may add or remove change listeners inside its
        // callback; either argument is null when the slot is empty or no detail is stored.
        for (OnAccountChangeListener listener : new ArrayList<OnAccountChangeListener>(changeListeners)) {
            listener.onAccountChange(
                    getAccount(selectedIds[tradingType]),
                    accountDetails.get(selectedIds[tradingType]));
        }
    }

    private void notifyAccountsUpdate() {
        // Removals asked for during the loop go to pendingRemovals and are applied once it ends.
        this.notifyingUpdate = true;

        for (OnAccountsUpdateListener listener : updateListeners) {
            listener.onAccountsUpdate(this);
        }

        this.notifyingUpdate = false;

        updateListeners.removeAll(pendingRemovals);
        pendingRemovals.clear();
    }

    public void openAnalogAccount(final MarketType type, HttpManager.ErrorListener listener) {
        String market = null;
        // MarketType.SH_SZ maps to market "cn"; every other type maps to "us".
        if (type == MarketType.SH_SZ) {
            market = "cn";
        } else {
            market = "us";
        }

        HttpManager.getInstance().openAnalogAccounts(market, new Response.Listener<Boolean>() {
            @Override public void onResponse(Boolean data) {
                // Success reloads the list so the new account appears; failures reach only the
                // caller's listener.
                forceRefreshAccounts();
            }
        }, listener);
    }

    public void openMultiAnalogAccount(HttpManager.ErrorListener listener) {
        // Asks for all three markets in one request, then reloads the list on success just like
        // openAnalogAccount.
        HttpManager.getInstance().openMultiAnalogAccounts("cn,us,hk", new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                forceRefreshAccounts();
            }
        }, listener);
    }

    public void setTradingType(int type) {
        // The same type does nothing; a different one goes through toggleTradingType, which flips
        // between 0 and 1 and notifies change listeners.
        if (this.tradingType == type) {
            return;
        }

        this.toggleTradingType();
    }

    public void toggleTradingType() {
        this.tradingType = this.tradingType == 0 ? 1 : 0;

        notifyAccountChange();
    }

    /**
     * Linear search of the current list; returns null when no account's id equals accountId.
     */
    public Account getAccount(String accountId) {
        Account account = null;

        for (Account currentAccount : accounts) {
            if (currentAccount.id.equals(accountId)) {
                account = currentAccount;
                break;
            }
        }

        return account;
    }

    public AccountDetail getAccountDetail(String accountId) {
        return accountDetails.containsKey(accountId) ? accountDetails.get(accountId) : null;
    }

    /**
     * Changes only the slot of the current trading type and notifies no one; the next refresh
     * clears it if the id has no detail entry.
     */
    public void setSelectedAccount(String accountId) {
        this.selectedIds[tradingType] = accountId;
    }

     /**
     * 获取 某类 账户列表
     * @param type all,analog,real
     */
    public List<Account> getAccounts(String type) {
        // Keeps list order, so real accounts come first; a type other than "real", "analog" or
        // "all" yields an empty list.
        List<Account> matchedAccounts = new ArrayList<Account>();
        for (Account account : this.accounts) {
            if (type.equals("real")) {
                if (!account.analog) {
                    matchedAccounts.add(account);
                }
            } else if (type.equals("analog")) {
                if (account.analog) {
                    matchedAccounts.add(account);
                }
            } else if (type.equals("all")) {
                matchedAccounts.add(account);
            }
        }

        return matchedAccounts;
    }

    /**
     * Same filtering as getAccounts, limited to accounts with status 1.
     */
    public List<Account> getBindAccounts(String type) {
        List<Account> matchedAccounts = new ArrayList<Account>();
        for (Account account : this.accounts) {

            if (account.status != 1) {
                continue;
            }

            if (type.equals("real")) {
                if (!account.analog) {
                    matchedAccounts.add(account);
                }
            } else if (type.equals("analog")) {
                if (account.analog) {
                    matchedAccounts.add(account);
                }
            } else if (type.equals("all")) {
                matchedAccounts.add(account);
            }
        }

        return matchedAccounts;
    }

    /**
     * 看看是否有符合市场的绑定券商
     */
    public Boolean hasBindAccountForMarketType(MarketType type){
        // Matches when any of the broker's market strings equals type.toString(); only status-1
        // accounts count.
        for(Account account: accounts){
            if (account.status != 1) {
                continue;
            }

            for(String market : account.broker.market){
                if(market.equals(type.toString())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查看是否有特定id的账户(不是券商帐号)
     * 仅仅判断已经缓存的账户
     * @param id
     * @return
     */
    public Boolean hasBindAccount(String id){
        // Detail entries are made only for status-1 accounts, so a false result also covers
        // accounts whose detail failed to load.
        return this.accountDetails.containsKey(id);
    }

    /**
     * 获取特定市场下的账户列表
     */
    public List<Account> getBindAccountsForMarketType(MarketType type){
        // An account is added once for each matching string in its broker's market list.
        List<Account> matchedAccounts = new ArrayList<Account>();
        for(Account account : this.accounts){
            if(account.status != 1){
                continue;
            }

            for(String market : account.broker.market){
                if(market.equals(type.toString())){
                    matchedAccounts.add(account);
                }
            }
        }
        return matchedAccounts;
    }

    /**
     * 是否加载完成
     */
    public boolean hasLoaded() {
        return loadState == STATE_LOADED;
    }

    /**
     * 获取选中的账户
     */
    public Account getSelectedAccount() {
        // Null when the slot for the current trading type is empty or its id is no longer in the
        // list.
        return getAccount(selectedIds[tradingType]);
    }

    /**
     * Observer API
     */

    public void addOnAccountChangeListener(OnAccountChangeListener listener, boolean callImmediate) {
        changeListeners.add(listener);

        // Only a finished load triggers the immediate call, so a listener added mid-load first
        // hears from the end of that load.
        if (loadState == STATE_LOADED && callImmediate) {
            listener.onAccountChange(getAccount(selectedIds[tradingType]),
                    accountDetails.get(selectedIds[tradingType]));
        }
    }

    public void addOnAccountChangeListener(OnAccountChangeListener listener) {
        // Defaults to calling back at once when the load has already finished.
        this.addOnAccountChangeListener(listener, true);
    }

    public void removeOnAccountChangeListener(OnAccountChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void addOnAccountsUpdateListener(OnAccountsUpdateListener listener) {
        // Duplicates are not added again, yet a loaded manager still calls the listener right
        // away.
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }

        if (loadState == STATE_LOADED) {
            listener.onAccountsUpdate(this);
        }

        // The first registration starts loading; during STATE_LOADING the listener just waits for
        // the current load to end.
        if (loadState == STATE_NO_LOAD) {
            fetchAccounts();
        }
    }

    public void removeOnAccountsUpdateListener(OnAccountsUpdateListener listener) {
        // A listener removing itself inside onAccountsUpdate lands in the first branch.
        if (notifyingUpdate) {
            pendingRemovals.add(listener);
        } else {
            updateListeners.remove(listener);
        }
    }

    /**
     * Observer
     */

    public interface OnAccountChangeListener {
        /**
         * Receives the selected account and its detail for the current trading type; either may be
         * null.
         */
        void onAccountChange(Account account, AccountDetail detail);
    }

    public interface OnAccountsUpdateListener {
        /**
         * Called at the end of each finished load, and on registration if loading is already done.
         */
        void onAccountsUpdate(TradingAccountManager manager);
    }
}
