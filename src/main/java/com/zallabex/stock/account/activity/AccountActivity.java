/*
 * Shows the overview of one brokerage account. It reads an Account parcelable from the launching
 * intent, fills a custom top bar with the broker's name, broker number and a colour, and embeds an
 * OverViewFragment that loads the account details. onCreate must inject the views before
 * refreshTitleBar uses them, and onStart passes the account to the fragment again on each start.
 * The right top-bar button shares today's profit or loss, but only after the fragment has supplied
 * a share URL.
 */
package com.zallabex.stock.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.socialize.media.UMImage;

import unnamed.BackClickListener;

public class AccountActivity extends BaseActivity {

    public static final String INTENT_KEY_ACCOUNTS = "key.accounts";

    /**
     * Intent extra key under which the Account parcelable is expected; both onCreate and onStart
     * read it.
     */
    public static final String ACCOUNT = "account";

    private Account account;

    @InjectView(R.id.left)
    ImageView back;

    @InjectView(R.id.title)
    TextView tv_title;

    @InjectView(R.id.sub_title)
    TextView tv_sub_title;

    @InjectView(R.id.top_bar)
    RelativeLayout rl_top_bar;

    /**
     * Created once in onCreate, which runs before onStart and any click, so the later callbacks
     * can use it.
     */
    private OverViewFragment overViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Hidden);
        setRightIcon(0);
        setContentView(R.layout.activity_account);

        // Must come before any use of back, tv_title, tv_sub_title or rl_top_bar, which stay null
        // until injected.
        ButterKnife.inject(this);
        back.setOnClickListener(new BackClickListener(this));
        overViewFragment = new OverViewFragment();

        // refreshTitleBar reads account fields without a null check, so the launching intent must
        // carry the ACCOUNT extra.
        account = getIntent().getParcelableExtra(ACCOUNT);
        refreshTitleBar();

        getSupportFragmentManager().beginTransaction().replace(R.id.broker_accounts_layout, overViewFragment).commit();
    }

    private void refreshTitleBar() {
        // With no broker, the title text and bar colour keep whatever the layout gives them.
        if (account.broker != null) {
            tv_title.setText(account.broker.chineseName);
        }
        // Simulated (analog) accounts hide the sub-title completely with GONE. Other accounts show
        // their broker number there.
        if (!account.analog) {
            tv_sub_title.setVisibility(View.VISIBLE);
            tv_sub_title.setText(account.brokerNo);
        } else {
            tv_sub_title.setVisibility(View.GONE);
        }
        if (account.broker != null) {
            // China broker accounts get the red bar and all other brokers get the blue one, using
            // the colour constants the fragment also uses.
            if (account.broker.isChinaBrokerAccount()) {
                rl_top_bar.setBackgroundColor(OverViewFragment.COLOR_RED);
            } else {
                rl_top_bar.setBackgroundColor(OverViewFragment.COLOR_BLUE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the extra again on every start, so returning to the screen hands the fragment the
        // intent's account once more.
        account = getIntent().getParcelableExtra(ACCOUNT);
        if (account != null) {
            overViewFragment.setAccount(account);
        }
    }

    /**
     * 分享自己账户的当天盈亏
     */
    @Override
    @OnClick(R.id.right)
    public void onRightClick(View v) {
        AccountDetail detail = overViewFragment.getAccountDetail();
        // Sharing needs a non-empty shareUrl from the loaded detail. Until then the user gets a
        // "loading, please wait" toast and nothing is shared.
        if (detail == null || detail.shareUrl == null || detail.shareUrl.length() <= 0) {
            ToastUtils.show(this, "正在加载,请稍后", 3000);
            return;
        }
        ShareBoardWindow shareBoardWindow = new ShareBoardWindow(this);
        shareBoardWindow.shareTitle = buildShareTitle(detail);
        shareBoardWindow.shareContent = buildShareContent(detail);
        shareBoardWindow.shareImage = new UMImage(this, R.drawable.icon_with_text);
        shareBoardWindow.shareURL = detail.shareUrl;
        shareBoardWindow.needSnapshot = true;
        shareBoardWindow.show();
    }

    private String buildShareTitle(AccountDetail detail) {
        StringBuilder builder = new StringBuilder();
        // Only a negative profit uses the loss wording. Zero counts as a gain. Both branches print
        // the absolute value, so -120 and 120 show the same number.
        if (detail.todayProfit < 0) {
            builder.append("妈蛋,我今天炒股赔了");
            builder.append(NumberUtils.scaleLargeNumber(Math.abs(detail.todayProfit), 1, false));
            builder.append("元 :(");
        } else {
            builder.append("我今天炒股赚了");
            builder.append(NumberUtils.scaleLargeNumber(Math.abs(detail.todayProfit), 1, false));
            builder.append("元，so easy！");
        }
        return builder.toString();
    }

    private String buildShareContent(AccountDetail detail) {
        // Uses the same sign rule as buildShareTitle, so the title and the body always agree on
        // loss versus gain.
        return detail.todayProfit < 0 ? "入市虽易，赚钱不易，还是先在模拟盘练练手吧！" : "快去股友汇关注我，带你赚钱带你飞！";
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }
}
