/*
 * Shows a user's simulated accounts as a horizontally scrolling row of cards that snaps to one
 * card at a time. init fetches the accounts once per view through HttpManager. The success
 * callback hands them to populateAccounts, which sorts them by market, inflates one card per
 * account and records each card's left offset. onScrollChanged keeps the latest scroll x. When the
 * finger lifts, onTouch posts a smooth scroll to the offset that getScrollPosition picks from the
 * distance moved since the last snap.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.AnaAccount;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountsInPersonalPage extends HorizontalScrollView implements View.OnTouchListener {

  private User user;
  private Context context;
  private List<AnaAccount> accounts = new ArrayList<>();
  private boolean initialized = false;
  /**
   * Starts in dp and is converted to pixels in init; the initialized flag keeps that conversion
   * from running twice.
   */
  private int padding = 5;
  private int minItemWidth = 70;
  /**
   * One eighth of the screen width, set in init; it is subtracted from the card width so part of
   * the next card stays visible.
   */
  private int leftOffset = 0;
  /**
   * Left scroll offset of each card by index, filled by populateAccounts and read by
   * getScrollPosition.
   */
  private List<Integer> itemOffsets = new ArrayList<>();
  private Handler handler = new Handler();
  boolean scrollingForward = false;
  /**
   * Offset of the card last snapped to; getScrollPosition compares scrollX with it to decide
   * whether to move.
   */
  private int lastScrollPosition = 0;
  /**
   * Index into itemOffsets of the card currently snapped to.
   */
  private int currentIndex = 0;
  private int scrollX;

  public AccountsInPersonalPage(Context context) {
    super(context);
    this.context = context;
  }

  public AccountsInPersonalPage(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.context = context;
  }

  public void init(User user) {
    // A null user or a second call does nothing, so the request is made at most once per view.
    if (user == null || initialized)
      return;

    this.user = user;
    initialized = true;

    leftOffset = getScreenWidth() / 8;
    padding = NumberUtils.dp2px(context, padding);

    HttpManager.getInstance().getUserSimAccounts(
        this.user.id,
        new Response.Listener<AnaAccount[]>() {
          @Override
          public void onResponse(AnaAccount[] response) {
            populateAccounts(response);
          }
        },
        new Response.ErrorListener() {
          // A failed request adds no cards and leaves the view's visibility as it was.
          @Override
          public void onErrorResponse(VolleyError error) {
          }
        });
  }

  private void populateAccounts(AnaAccount[] accountsToAdd) {
    accounts.addAll(Arrays.asList(accountsToAdd));

    // An empty response hides the whole row.
    if (accounts.size() == 0) {
      this.setVisibility(GONE);
      return;
    }

    Collections.sort(accounts, new AccountComparator());

    // The snapping touch listener is attached only once there are cards to snap to.
    setOnTouchListener(this);

    // row that holds the account items
    LinearLayout linearLayout = new LinearLayout(context);
    this.addView(linearLayout);

    LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    for (int i = 0; i < accounts.size(); i++) {

      final AnaAccount account = accounts.get(i);
      View convertView = inflator.inflate(R.layout.account_in_personalpage, null);

      //overall profit
      TextView lab_total_profit = (TextView) convertView.findViewById(R.id.lab_total_profit);
      // China broker accounts get a different total-profit label from all other accounts.
      if (account.broker != null && account.broker.isChinaBrokerAccount()) {
        lab_total_profit.setText(R.string.total_profit);
      } else {
        lab_total_profit.setText(R.string.total_profit_us);
      }

      ViewUtils.setTextAndColorForView(convertView,
          R.id.total_profit,
          String.valueOf(NumberUtils.scaleLargeNumber(account.total_profit, 2, false)),
          colorForPercent(account.total_profit));

      ViewUtils.setTextAndColorForView(convertView,
          R.id.total_profit_percent,
          String.valueOf(NumberUtils.formatPercentageWithType(account.total_profit_percent)),
          colorForPercent(account.total_profit_percent));

      //average win_rate
      ViewUtils.setTextAndColorForView(convertView,
          R.id.average_win_rate,
          String.valueOf(NumberUtils.formatPercentage(account.win_rate)),
          getResources().getColor(R.color.color_3));

      //icon
      SimpleDraweeView account_icon = (SimpleDraweeView) convertView.findViewById(R.id.account_icon);
      TextView account_name = (TextView) convertView.findViewById(R.id.account_name);

      if (account.broker != null) {
        account_name.setText(account.broker.chineseName);
        account_icon.setImageURI(Uri.parse(account.broker.smallLogo));
      }

      LinearLayout.LayoutParams params;

      // When only one account, let the item cover the whole screen
      if (accounts.size() == 1) {
        params = new LinearLayout.LayoutParams(getScreenWidth(), LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, 0, 0);
        convertView.setLayoutParams(params);
      }
      else {
        params = new LinearLayout.LayoutParams(getItemWidth(), LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, 0, 0);
        convertView.setLayoutParams(params);
      }

      // Card i starts at i times (card width plus margin). E.g. screen 1080 px and padding 15 px:
      // leftOffset 135, card width 1080 - 135 - 30 = 915, so card 2 sits at 2 * 930 = 1860.
      itemOffsets.add(i * (getItemWidth() + padding));

      convertView.setOnClickListener(new OnClickListener() {
        public void onClick(View v) {
        }
      });

      linearLayout.addView(convertView);
    }
  }

  private int colorForPercent(Float percent) {
    // Null or zero values get the neutral color_3 instead of a gain or loss color.
    if (percent == null || percent == 0) {
      return getResources().getColor(R.color.color_3);
    }

    return ColorUtils.colorForStockPricePercent(percent);
  }

  private int getItemWidth() {
    return getScreenWidth() - leftOffset - padding * 2;
  }

  @SuppressWarnings("deprecation")
  private int getScreenWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      // The snap is posted to run after this event has been handled. Returning false leaves the
      // touch to HorizontalScrollView's own scrolling.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // snap to the nearest item once the finger is lifted
        handler.post(new Runnable() {
          @Override
          public void run() {
            smoothScrollTo(getScrollPosition(), 0);
          }
        });
        break;
    }

    return false;
  }

  private int getScrollPosition() {
    // Dragging more than a quarter screen width from the last snap point moves one card. E.g. at
    // 1080 px the threshold is 270, so scrolling from 0 to 300 moves currentIndex from 0 to 1,
    // while stopping at 200 snaps back to card 0.
    int scrollThreshforScrollTo = getScreenWidth() / 4;
    if (scrollX - lastScrollPosition > scrollThreshforScrollTo) {
      currentIndex++;
    } else if (scrollX - lastScrollPosition < -scrollThreshforScrollTo) {
      currentIndex--;
    }
    lastScrollPosition = itemOffsets.get(currentIndex);

    return lastScrollPosition;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // Kept for getScrollPosition, which runs later from the posted snap.
    scrollX = l;

    if (l > oldl) {
      scrollingForward = true;
    } else if (l < oldl) {
      scrollingForward = false;
    }
  }

  static class AccountComparator implements Comparator<AnaAccount> {

    @Override
    public int compare(AnaAccount lhs, AnaAccount rhs) {
      return compareAccounts(lhs, rhs);
    }

    /**
     * Ranks by the broker's first market: "美股" gets 100, "沪深" gets 1, and any other market, or no
     * broker, gets 50.
     */
    private int marketRank(AnaAccount account) {
      String market = account.broker == null ? null : account.broker.market[0];
      return "美股".equals(market) ? 100 : "沪深".equals(market) ? 1 : 50;
    }

    public int compareAccounts(AnaAccount a1, AnaAccount a2) {
      int rank1 = marketRank(a1);
      int rank2 = marketRank(a2);

      // Ascending rank puts "沪深" accounts first and "美股" accounts last. Collections.sort is
      // stable, so equal ranks keep their response order.
      return new Integer(rank1).compareTo(rank2);
    }
  }
}
