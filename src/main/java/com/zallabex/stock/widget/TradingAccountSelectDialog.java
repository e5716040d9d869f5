/*
 * Full-screen popup for choosing a bound account for a stock's market and opening TradingActivity
 * with it. A two-page ViewPager holds a start-trading page (position 0), which shows the selected
 * account with close, buy and sell controls, and an account list (position 1). Both pages read the
 * shared fields accounts and selectedAccount, filled at construction from TradingAccountManager
 * and a per-market account id kept in SharedPreferences. setAccount stores and saves a new choice,
 * and startTradingActivity passes the account id, stock id and a page index to TradingActivity
 * before closing.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;
import com.zallabex.stock.TradingActivity;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.MarketType;
import com.zallabex.stock.network.model.Stock;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountContainerClickListener;
import unnamed.AccountItemClickListener;
import unnamed.TradingAccountSelectBackClickListener;
import unnamed.TradingAccountSelectBuyClickListener;
import unnamed.TradingAccountSelectCloseClickListener;
import unnamed.DismissRunnable;
import unnamed.PagerTouchListener;
import unnamed.TradingAccountSelectSellClickListener;

public class TradingAccountSelectDialog extends PopupWindow {
    @InjectView(R.id.pager) public ViewPager pager;

    private Context context;
    private Stock stock;
    /**
     * Keys are MarketType names and values are account ids.
     */
    private SharedPreferences preferences;
    /**
     * The account shown on page 0, marked in the list and sent to TradingActivity.
     */
    private Account selectedAccount;
    /**
     * Bound accounts for the stock's market; the list adapter reads this field on every row.
     */
    private List<Account> accounts = new ArrayList<Account>();

    /**
     * Both holders outlive their page views: instantiateItem hands each newly inflated page to
     * setView, so a holder refers to the latest page built.
     */
    private StartTradingViewHolder startTradingHolder = new StartTradingViewHolder();
    private AccountSelectViewHolder accountSelectHolder = new AccountSelectViewHolder();

    public TradingAccountSelectDialog(Context context, Stock stock) {
        this.stock = stock;
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_trading_account_select, null, false);
        ButterKnife.inject(this, view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB color: black at alpha 0xb0 of 0xff, dimming what lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        initViews();
    }

    private void initViews() {
        preferences = context.getSharedPreferences("account_id", Context.MODE_PRIVATE);
        pager.setAdapter(new DialogPagerAdapter());
        // Must run before loadAccountId, whose fallback takes the first entry of this list.
        accounts = TradingAccountManager.getInstance().getBindAccountsForMarketType(marketType());
        String accountId = loadAccountId(marketType());
        if (accountId != null) {
            selectedAccount = TradingAccountManager.getInstance().getAccount(accountId);
        }
        // Page 0 returns at once on null data, and the list only refreshes if its page already
        // exists; the pages get their real data in instantiateItem.
        startTradingHolder.updateView(null);
        accountSelectHolder.updateView(null);
        pager.setCurrentItem(0);
        pager.setOnTouchListener(new PagerTouchListener(this));
    }

    /**
     * Slides the pager in over 200 ms, from a Y offset of 1000 to its place.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 1000, 0);
        animation.setDuration(200);
        pager.startAnimation(animation);
    }

    /**
     * Slides the pager down to a Y offset of 1000 over 200 ms instead of closing at once.
     */
    @Override public void dismiss() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 100, 1000);
        animation.setDuration(200);
        pager.startAnimation(animation);
        // The delay matches the animation length; super.dismiss() is not called here, so the
        // window is still open when this returns.
        pager.postDelayed(new DismissRunnable(this), 200);
    }

    /**
     * Closes without the slide-out animation; reachable from outside through closeDialog.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * The stock's market, from its Chinese label.
     */
    private MarketType marketType() {
        // Maps the stock's market enum to MarketType by constant name; Enum.valueOf throws
        // IllegalArgumentException if MarketType has no constant with that name.
        return MarketType.valueOf(stock.marketType().name());
    }

    private void saveAccountId(MarketType marketType, String accountId) {
        // apply writes to disk in the background, while reads through this preferences object see
        // the new value at once.
        preferences.edit().putString(marketType.name(), accountId).apply();
    }

    /**
     * Keeps the saved id only if that account is still bound, else falls back to the first bound
     * account and saves it. Example: saved a1 is no longer bound and accounts is [a2, a3], so a2's
     * id is returned and stored. accounts needs at least one entry when the fallback is taken.
     */
    private String loadAccountId(MarketType marketType) {
        String result = preferences.getString(marketType.name(), null);
        if (result == null || !TradingAccountManager.getInstance().hasBindAccount(result)) {
            result = null;
        }
        if (result == null) {
            result = accounts.get(0).id;
            saveAccountId(marketType(), result);
        }
        return result;
    }

    /**
     * The saved id is what loadAccountId returns the next time a dialog opens for this market;
     * only page 0 is redrawn here.
     */
    private void setAccount(Account account) {
        selectedAccount = account;
        saveAccountId(marketType(), account.id);
        startTradingHolder.updateView(selectedAccount);
    }

    /**
     * Needs selectedAccount to be set. The window closes through super.dismiss(), skipping the
     * slide-out animation.
     */
    private void startTradingActivity(int initialPage) {
        Intent intent = new Intent(context, TradingActivity.class);
        intent.putExtra("key.accountId", selectedAccount.id);
        intent.putExtra("key.stockId", stock.id);
        intent.putExtra("key.initialPage", initialPage);
        context.startActivity(intent);
        super.dismiss();
    }

    /**
     * Position 0 builds the start-trading page and any other position the account list. Each
     * page's key object is its root view, compared by identity and removed in destroyItem.
     */
    class DialogPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_view_start_trading, container, false);
                // Rebinds the holder to the new page, then fills it from selectedAccount as it
                // stands now.
                startTradingHolder.setView(view);
                startTradingHolder.updateView(selectedAccount);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_view_account_select, container, false);
                getAccountSelectHolder(TradingAccountSelectDialog.this).setView(view);
                getAccountSelectHolder(TradingAccountSelectDialog.this).updateView(selectedAccount);
            }
            container.addView(view);
            return view;
        }
    }

    public class StartTradingViewHolder extends AbstractViewHolder {
        /**
         * Lets the click listener classes, which receive this holder, reach the owning dialog.
         */
        public final TradingAccountSelectDialog dialog = TradingAccountSelectDialog.this;
        View view;
        @InjectView(R.id.account_container) View accountContainer;
        @InjectView(R.id.account_logo) SimpleDraweeView logo;
        @InjectView(R.id.account_name) TextView name;

        @InjectView(R.id.close) View close;
        @InjectView(R.id.buy) View buy;
        @InjectView(R.id.sell) View sell;

        StartTradingViewHolder() {}

        @Override
        public void setView(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
            accountContainer.setOnClickListener(new AccountContainerClickListener(this));
            close.setOnClickListener(new TradingAccountSelectCloseClickListener(this));
            buy.setOnClickListener(new TradingAccountSelectBuyClickListener(this));
            sell.setOnClickListener(new TradingAccountSelectSellClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            // Skips while the page is not inflated or no account is given; instantiateItem calls
            // it again after setView.
            if (view == null || data == null) {
                return;
            }
            Account account = (Account) data;
            logo.setImageURI(Uri.parse(account.broker.smallLogo));
            // Analog accounts show only the broker name; others add the broker number, e.g. name X
            // with brokerNo 12 shows X[12].
            name.setText(account.analog ? account.broker.chineseName : account.broker.chineseName + "[" + account.brokerNo + "]");
        }
    }

    public class AccountSelectViewHolder extends AbstractViewHolder {
        public final TradingAccountSelectDialog dialog = TradingAccountSelectDialog.this;
        View view;

        @InjectView(R.id.back) View back;
        @InjectView(R.id.account_list) ListView list;
        AccountListAdapter adapter = new AccountListAdapter();

        AccountSelectViewHolder() {}

        @Override
        public void setView(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
            list.setAdapter(adapter);
            back.setOnClickListener(new TradingAccountSelectBackClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            if (view == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    class AccountListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int i) {
            return accounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Only new rows inflate and get a holder; recycled rows reuse the holder kept in the
            // tag and are rebound to position i.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_account, viewGroup, false);
                AccountViewHolder holder = new AccountViewHolder();
                holder.setView(view);
                view.setTag(holder);
            }
            ((AccountViewHolder) view.getTag()).updateView(getItem(i));
            return view;
        }
    }

    public class AccountViewHolder extends AbstractViewHolder {
        public final TradingAccountSelectDialog dialog = TradingAccountSelectDialog.this;
        @InjectView(R.id.account_logo) SimpleDraweeView logo;
        @InjectView(R.id.account_name) TextView name;
        @InjectView(R.id.selected_icon) View selectedIcon;
        /**
         * Reassigned on each bind, so it matches the row's current position even after the row is
         * recycled.
         */
        public Account account;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new AccountItemClickListener(this));
        }

        @Override
        public void updateView(Object data) {
            account = (Account) data;
            logo.setImageURI(Uri.parse(account.broker.smallLogo));
            name.setText(account.analog ? account.broker.chineseName : account.broker.chineseName + "[" + account.brokerNo + "]");
            // Compares against selectedAccount, so it must be set before rows bind.
            selectedIcon.setVisibility(selectedAccount.id.equals(account.id) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * These static methods let code outside the class reach the private superDismiss,
     * startTradingActivity and setAccount methods and the list holder.
     */
    public static void closeDialog(TradingAccountSelectDialog dialog) {
        dialog.superDismiss();
    }

    public static void openTradingPage(TradingAccountSelectDialog dialog, int currentItem) {
        dialog.startTradingActivity(currentItem);
    }

    public static void selectAccount(TradingAccountSelectDialog dialog, Account account) {
        dialog.setAccount(account);
    }

    public static AccountSelectViewHolder getAccountSelectHolder(TradingAccountSelectDialog dialog) {
        return dialog.accountSelectHolder;
    }
}
