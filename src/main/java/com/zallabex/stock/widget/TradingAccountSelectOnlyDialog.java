/*
 * Full-screen popup whose one-page pager lists the bound accounts of a given type and marks the
 * account with a given id. Callers set the list with setAccountType, the marked id with
 * setAccountId and an ItemSelectedListener, then call show. Rows re-read accounts and accountId
 * from the dialog each time they bind, so both setters refresh the list. Dismissal slides the
 * pager out and posts a runnable 200 ms later.
 */
package com.zallabex.stock.widget;

import android.content.Context;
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
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.utils.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnlyAccountItemClickListener;
import unnamed.OnlyDismissRunnable;
import unnamed.OnlyPagerTouchListener;
import unnamed.RootClickListener;

public class TradingAccountSelectOnlyDialog extends PopupWindow {
  @InjectView(R.id.pager) ViewPager pager;

  private AccountSelectViewHolder accountSelectHolder = new AccountSelectViewHolder();
  private List<Account> accounts = new ArrayList<>();
  private ItemSelectedListener itemSelectedListener;
  /**
   * Compared with equals in every row, so it must be non-null once rows bind.
   */
  private String accountId;

  public TradingAccountSelectOnlyDialog(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_trading_account_select, null, false);
    ButterKnife.inject(this, view);
    setContentView(view);
    view.setOnClickListener(new RootClickListener(this));
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setFocusable(true);
    setOutsideTouchable(true);
    // ARGB color: black at alpha 0xb0 of 0xff, dimming what lies behind.
    setBackgroundDrawable(new ColorDrawable(0xb0000000));

    initViews();
  }

  private void initViews() {
    pager.setAdapter(new OnlyDialogPagerAdapter());
    pager.setOnTouchListener(new OnlyPagerTouchListener(this));
  }

  public void show(View view) {
    showAtLocation(view, Gravity.CENTER, 0, 0);
    TranslateAnimation animation = new TranslateAnimation(0, 0, 1000, 0);
    animation.setDuration(200);
    pager.startAnimation(animation);
  }

  @Override public void dismiss() {
    // super.dismiss() is not called here, so the window is still open when this returns; the
    // runnable runs after the 200 ms animation.
    TranslateAnimation animation = new TranslateAnimation(0, 0, 100, 1000);
    animation.setDuration(200);
    pager.startAnimation(animation);
    pager.postDelayed(new OnlyDismissRunnable(this), 200);
  }

  private void superDismiss() {
    super.dismiss();
  }

  /**
   * Refreshes the list so the marker moves to the row with this id.
   */
  public void setAccountId(String accountId) {
    this.accountId = accountId;
    accountSelectHolder.updateView(null);
  }


  /**
   * Replaces the list the adapter reads with the accounts of this type, then resizes the pager and
   * refreshes.
   */
  public void setAccountType(String accountType) {
    accounts = TradingAccountManager.getInstance().getBindAccounts(accountType);
    // 调整窗口高度以适应帐户数量
    if (accounts.size() > 2) {
      // Example: 3 accounts give 260 dp; 2 or fewer give 200 dp.
      pager.getLayoutParams().height = DensityUtil.dip2px(pager.getContext(), 260);
    } else {
      pager.getLayoutParams().height = DensityUtil.dip2px(pager.getContext(), 200);
    }
    // Setting the params again makes the pager request a new layout; changing the height field
    // alone does not.
    pager.setLayoutParams(pager.getLayoutParams());
    accountSelectHolder.updateView(null);
  }

  public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
    this.itemSelectedListener = itemSelectedListener;
  }

  public interface ItemSelectedListener {
    void onSelectItem(Object object);
  }

  /**
   * Only one page, the account list, keyed by its root view.
   */
  class OnlyDialogPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return 1;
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
      view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_view_account_select, container, false);
      // setView also attaches and refreshes the list, so no separate updateView call follows.
      getAccountSelectHolder(TradingAccountSelectOnlyDialog.this).setView(view);
      container.addView(view);
      return view;
    }
  }


  public class AccountSelectViewHolder extends AbstractViewHolder {
    View view;

    @InjectView(R.id.back) View back;
    @InjectView(R.id.account_list) ListView list;
    OnlyAccountListAdapter adapter = new OnlyAccountListAdapter();

    AccountSelectViewHolder() {}

    @Override
    public void setView(View view) {
      this.view = view;
      ButterKnife.inject(this, view);
      list.setAdapter(adapter);
      // Hidden because there is no other page to go back to.
      back.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
    }

    @Override
    public void updateView(Object data) {
      // No view check: the adapter exists from construction, so this works before the page is
      // built.
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Reads the dialog's accounts field on every call, so a list set by setAccountType appears after
   * notifyDataSetChanged.
   */
  class OnlyAccountListAdapter extends BaseAdapter {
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
      // Only new rows inflate and get a holder; recycled rows reuse the tagged holder.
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
    public final TradingAccountSelectOnlyDialog dialog = TradingAccountSelectOnlyDialog.this;
    @InjectView(R.id.account_logo) SimpleDraweeView logo;
    @InjectView(R.id.account_name) TextView name;
    @InjectView(R.id.selected_icon) View selectedIcon;
    /**
     * Reassigned on each bind, so it always matches the row's current position.
     */
    public Account account;

    @Override
    public void setView(View view) {
      ButterKnife.inject(this, view);
      view.setOnClickListener(new OnlyAccountItemClickListener(this));
    }

    @Override
    public void updateView(Object data) {
      account = (Account) data;
      logo.setImageURI(Uri.parse(account.broker.smallLogo));
      name.setText(account.analog ? account.broker.chineseName : account.broker.chineseName + "[" + account.brokerNo + "]");
      // The marker shows on rows whose id equals accountId.
      selectedIcon.setVisibility(getAccountId(TradingAccountSelectOnlyDialog.this).equals(account.id) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * These static methods give outside code the animation-free close, the list holder, accountId
   * and the listener.
   */
  public static void closeDialog(TradingAccountSelectOnlyDialog dialog) {
    dialog.superDismiss();
  }

  public static AccountSelectViewHolder getAccountSelectHolder(TradingAccountSelectOnlyDialog dialog) {
    return dialog.accountSelectHolder;
  }

  public static String getAccountId(TradingAccountSelectOnlyDialog dialog) {
    return dialog.accountId;
  }

  /**
   * Sets accountId and returns the new value without refreshing the list, unlike setAccountId.
   */
  public static String assignAccountId(TradingAccountSelectOnlyDialog dialog, String assignId) {
    return dialog.accountId = assignId;
  }

  public static ItemSelectedListener getItemSelectedListener(TradingAccountSelectOnlyDialog dialog) {
    return dialog.itemSelectedListener;
  }
}
