/*
 * Shows a summary for one trading account: market value, total profit, total assets and usable
 * cash, plus a panel that alternates between today's and cumulative profit. It also draws a
 * net-worth line chart and shows the number of holdings, with the largest gainer and loser among
 * them. The view tree is inflated and bound once, then returned again on later onCreateView calls.
 * setAccount stores an account, colors the screen by broker and requests its detail.
 * updateAccountDisplay takes the loaded account and detail, fills the labels through the inner
 * OverviewUpdater, and requests chart and position data when the account changed or a reload was
 * asked for. Network replies go to callback objects built with this fragment.
 */
package com.zallabex.stock.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.BrokerCiticActivity;
import com.zallabex.stock.BrokerUnicornActivity;
import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.RiskEvaluationActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.TradingActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.DensityUtil;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.NoticeDialog;
import com.zallabex.stock.widget.PKMarketDialog;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.chart.OverviewChartView;
import com.zallabex.stock.widget.chart.axisGenerator.OverViewBarGenerator;
import com.zallabex.stock.widget.chart.entry.OverViewLineChart;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AccountDetailErrorCallback;
import unnamed.AccountDetailSuccessCallback;
import unnamed.ChartSource;
import unnamed.NetWorthErrorCallback;
import unnamed.NetWorthSuccessCallback;
import unnamed.PositionsErrorCallback;
import unnamed.PositionsSuccessCallback;
import unnamed.RebindClickListener;
import unnamed.RefreshHandler;

/**
 * A single onClick handles every clickable view wired in bindListeners, choosing the action by
 * view id.
 */
public class OverViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays null until applyAccount or updateAccountDisplay stores an account. The trading,
     * position, compare and PK actions in onClick read its fields, so they depend on an account
     * having been set.
     */
    private Account account;
    /**
     * Written by updateAccountDisplay and setAccountDetail. The risk_access click does nothing
     * while it is null.
     */
    private AccountDetail accountDetail;
    private boolean accountLoaded;

    /**
     * Built once in setupRebindPopup from the rebind layout; its button is wired to a
     * RebindClickListener.
     */
    private PopupWindow rebindPopup;

    /**
     * Kept from onCreateView because setupRebindPopup inflates the popup layout with it.
     */
    private LayoutInflater inflater;

    /**
     * Cached so that a second onCreateView returns the same tree, and the fields bound to it stay
     * valid.
     */
    private View rootView;

    @InjectView(R.id.mScrollView)
    ScrollView mScrollView;

    @InjectView(R.id.ptr)
    public PtrFrameLayout ptr;

    @InjectView(R.id.sumvalue)
    TextView tv_sumvalue;           //总市值
    @InjectView(R.id.sumproloss)
    TextView tv_sumproloss;         //总收益
    @InjectView(R.id.sumprocess)
    TextView tv_sumprocess;
    @InjectView(R.id.usablemoney)
    TextView tv_usablemoney;        //可用  

    @InjectView(R.id.lab_sumvalue)
    TextView tv_lab_sumvalue;       //总市值
    @InjectView(R.id.lab_sumproloss)
    TextView tv_lab_sumproloss;
    @InjectView(R.id.lab_sumprocess)
    TextView tv_lab_sumprocess;
    @InjectView(R.id.usable)
    TextView tv_usable;             //可用

    @InjectView(R.id.overview_profit_loss_chart_view)
    OverviewChartView mChartView;


    @InjectView(R.id.buy_in)
    RelativeLayout ll_buy_in;
    @InjectView(R.id.sell_out)
    RelativeLayout ll_sell_out;
    @InjectView(R.id.order)
    RelativeLayout ll_order;
    @InjectView(R.id.pk_trading)
    RelativeLayout ll_pk_trading;
    @InjectView(R.id.my_position_parent)
    CommonItemView cm_my_position_parent;


    @InjectView(R.id.most_pro_container)
    FrameLayout rl_most_pro_container;
    @InjectView(R.id.most_loss_container)
    FrameLayout rl_most_loss_container;

    @InjectView(R.id.most_pro_stock_name)
    TextView tv_pro_name;
    @InjectView(R.id.most_pro_stock_number)
    TextView tv_pro_number;
    @InjectView(R.id.most_pro_stock_uppercent)
    TextView tv_pro_uppercent;  //涨幅

    @InjectView(R.id.most_loss_stock_name)
    TextView tv_loss_name;
    @InjectView(R.id.most_loss_stock_number)
    TextView tv_loss_number;
    @InjectView(R.id.most_loss_stock_uppercent)
    TextView tv_loss_uppercent; //跌幅


    @InjectView(R.id.investallocation)
    CommonItemView civ_investallocation;
    @InjectView(R.id.risk_access)
    CommonItemView civ_risk_access;
    @InjectView(R.id.compare)
    CommonItemView civ_compare;
    @InjectView(R.id.compete)
    CommonItemView civ_compete;
    @InjectView(R.id.get_pro)
    CommonItemView civ_get_pro;

    @InjectView(R.id.switcher)
    ViewSwitcher mViewSwitcher;

    @InjectView(R.id.most_container)
    LinearLayout mMostContainer;

    @InjectView(R.id.ll_top)
    LinearLayout ll_top;

    /**
     * Chosen by pickMostMoved from positions. They are null when there are no holdings, and
     * openStockDetail ignores a null.
     */
    private Stock mostProStock;
    private Stock mostLossStock;

    /**
     * Index 0 holds today's profit and index 1 the cumulative profit. refreshProfitLabels reads
     * exactly those two entries and pads the list when it has fewer.
     */
    private List<AccountDetail.AccountProfit> profits = new ArrayList<>();

    /**
     * Holdings of the current account. OverviewUpdater reaches this list through getPositions, and
     * the my-position click passes it to MyPositionActivity.
     */
    private ArrayList<Stock> positions = new ArrayList<Stock>();

    /**
     * Created in onCreateView. reset and updateAccountDisplay check it for null because they can
     * be called before the view exists.
     */
    private OverviewUpdater updater;

    /**
     * Each color is defined twice, as an int for background setters and as a hex string for
     * OverViewLineChart.setPointColor. Both forms have to be changed together.
     */
    public static int COLOR_BLUE = 0xff4166ab; //美股
    public static int COLOR_RED = 0xfffb5c3d; //A股

    public static String COLOR_BLUE_S = "#4166ab"; //美股
    public static String COLOR_RED_S = "#fb5c3d"; //A股

    /**
     * Installed on ptr by bindListeners, so pull-to-refresh gestures are handled by a
     * RefreshHandler built with this fragment.
     */
    PtrHandler ptrHandler = new RefreshHandler(this);

    /**
     * The first call inflates, binds and wires everything. Later calls only detach the cached root
     * from its old parent, so listeners, the popup and the updater are created once per fragment
     * instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the branch because setupRebindPopup, reached through it, needs the
        // inflater.
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_overview, container, false);
            // Binding must come before bindListeners and setupRebindPopup, since both dereference
            // the bound views and rootView.
            ButterKnife.inject(this, rootView);
            // Turns on the periodic onRepeatTask callback, which flips the profit panel.
            setEnableRepeatTask(true, 5000);
            updater = new OverviewUpdater();
            bindListeners();
            setupRebindPopup();
        }
        else {
            // A view can have only one parent, and Android throws IllegalStateException when a
            // view that still has one is added elsewhere. Removing the cached root here lets the
            // caller attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * If there are fewer than two entries, the list is replaced by two zero entries before both
     * panels are filled. For example, after clearViews empties the list, both panels show
     * formatCash(0) and a zero percentage with the today and cumulative captions. A single
     * leftover entry is also discarded rather than shown.
     */
    private void refreshProfitLabels() {
        // 没有就使用空数据填充
        if (profits.size() < 2) {
            profits.clear();
            profits.add(new AccountDetail.AccountProfit(0, 0, "今日"));
            profits.add(new AccountDetail.AccountProfit(0, 0, "累计"));
        }

        AccountDetail.AccountProfit todayProfit = profits.get(0);
        // The two switcher children use different ids, with a _1 suffix on the second. This keeps
        // each setTextForView lookup inside its own panel.
        View profitView1 = mViewSwitcher.getChildAt(0);
        ViewUtils.setTextForView(profitView1, R.id.account_profit_amount_change, NumberUtils.formatCash(todayProfit.profit));
        ViewUtils.setTextForView(profitView1, R.id.account_profit_amount_percent_change, NumberUtils.formatStockPricePercentage(todayProfit.profitPercent));
        ViewUtils.setTextForView(profitView1, R.id.account_profit_type, todayProfit.des);

        AccountDetail.AccountProfit totalProfit = profits.get(1);
        View profitView2 = mViewSwitcher.getChildAt(1);
        ViewUtils.setTextForView(profitView2, R.id.account_profit_amount_change_1, NumberUtils.formatCash(totalProfit.profit));
        ViewUtils.setTextForView(profitView2, R.id.account_profit_amount_percent_change_1, NumberUtils.formatStockPricePercentage(totalProfit.profitPercent));
        ViewUtils.setTextForView(profitView2, R.id.account_profit_type_1, totalProfit.des);
    }

    /**
     * The compare item is shown only for analog accounts. If the views are not bound yet, or the
     * account is null, visibility is left as it is. applyAccount still runs in both cases and
     * handles the null case itself.
     */
    public void setAccount(Account account) {
        Log.v("TAG", (account != null ? account.id : null) + "  ");
        if (civ_compare != null && account!=null) {
            if (account.analog) {
                civ_compare.setVisibility(View.VISIBLE);
            } else {
                civ_compare.setVisibility(View.GONE);
            }
        }
        applyAccount(account);
    }

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }

    /**
     * Views are cleared only while the fragment is added; the scroll reset runs once the view
     * exists.
     */
    public void reset() {
        if (updater != null) {
            // Views only need clearing while attached to an activity
            if (this.isAdded()) {
                // clearViews goes through getActivity and getResources, and getResources throws
                // when the fragment is not attached. That is why this call depends on isAdded.
                updater.clearViews();
            }
        }

        // Scroll back to the top
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * profits is empty only until it is first filled, since every clear in this class is followed
     * by adding two entries. showNext steps through the switcher's children and wraps around, so
     * with two panels the display alternates 0, 1, 0.
     */
    @Override
    public void onRepeatTask() {
        //设备一直开着时,每5秒切换总收益的显示
        if (profits.size() == 0 || mViewSwitcher == null) {
            return;
        }
        mViewSwitcher.showNext();
    }

    /**
     * Requires account to be non-null; applyAccount calls this only after storing one. A null
     * broker leaves colors and labels as they are. Otherwise, China brokers get the red theme and
     * their label set, and every other broker gets blue with the _us strings.
     */
    private void applyBrokerColors() {
        if (account.broker != null) {
            if (account.broker.isChinaBrokerAccount()) {
                //中文券商
                ptr.setBackgroundColor(COLOR_RED);
                ll_top.setBackgroundColor(COLOR_RED);
                mChartView.setmBackColor(COLOR_RED);
                tv_lab_sumvalue.setText(R.string.sum_value);
                tv_lab_sumproloss.setText(R.string.sum_pro_loss);
                tv_lab_sumprocess.setText(R.string.sum_process);
                tv_usable.setText(R.string.usable_money);
            }
            else {
                //英文券商
                ptr.setBackgroundColor(COLOR_BLUE);
                ll_top.setBackgroundColor(COLOR_BLUE);
                mChartView.setmBackColor(COLOR_BLUE);
                tv_lab_sumvalue.setText(R.string.sum_value_us);
                tv_lab_sumproloss.setText(R.string.sum_pro_loss_us);
                tv_lab_sumprocess.setText(R.string.sum_process_us);
                tv_usable.setText(R.string.usable_money_us);
            }
        }
    }

    /**
     * A null account ends any running pull-to-refresh and keeps the previous account. Otherwise
     * the account is stored first, because applyBrokerColors and loadAccountDetail read the field
     * rather than the parameter.
     */
    private void applyAccount(Account account) {
        if (account == null) {
            ptr.refreshComplete();
            return;
        }

        this.account = account;

        applyBrokerColors();
        // The detail request is asynchronous; its result or error goes to the callbacks built in
        // loadAccountDetail.
        loadAccountDetail();

        AppContext.INSTANCE.setAccount(account);
    }

    /**
     * The refresh header is looked up inside ptr and registered as a UI handler so it can follow
     * the pull. Horizontal drags are excluded so that sideways swipes do not start a refresh.
     */
    private void bindListeners() {
        ptr.setPtrHandler(ptrHandler);
        PullToRefreshHeader header = (PullToRefreshHeader) ptr.findViewById(R.id.header);
        ptr.addPtrUIHandler(header);
        ptr.disableWhenHorizontalMove(true);

        ll_buy_in.setOnClickListener(this);
        ll_sell_out.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_pk_trading.setOnClickListener(this);
        cm_my_position_parent.setOnClickListener(this);
        rl_most_pro_container.setOnClickListener(this);
        rl_most_loss_container.setOnClickListener(this);

        civ_compare.setOnClickListener(this);
        civ_compete.setOnClickListener(this);
        civ_get_pro.setOnClickListener(this);
        civ_investallocation.setOnClickListener(this);
        civ_risk_access.setOnClickListener(this);
    }

    private void loadAccountDetail() {
        if(account == null) {
            return;
        }

        String accountId = account.id;

        // The id is read before the request is made and handed to the success callback together
        // with this fragment.
        HttpManager.getInstance().accountDetail(accountId,
                new AccountDetailSuccessCallback(this, accountId),
                new AccountDetailErrorCallback(this));
    }

    /**
     * Returns without change unless the event carries both an account and a detail. The profit
     * list is rebuilt from the detail and the labels are refreshed on every call. Chart and
     * positions are requested again only on a reload or an account switch. For example, a repeat
     * event for the same account id with isReload false updates the figures but keeps the current
     * chart and holdings.
     */
    public void updateAccountDisplay(OnAccountSelectedEvent event) {
        final Account resultAccount = event.getAccount();
        final AccountDetail detail = event.getDetail();

        if (resultAccount == null || detail == null) {
            return;
        }

        // This must be computed before account is overwritten on the next line; afterwards the
        // comparison would always be true.
        boolean isSameAccount = (account != null && account.id.equals(resultAccount.id));
        this.account = resultAccount;
        this.accountDetail = detail;

        this.profits.clear();
        this.profits.add(new AccountDetail.AccountProfit(detail.todayProfit, detail.todayProfitPercent, "今日"));
        this.profits.add(new AccountDetail.AccountProfit(detail.totalProfit, detail.totalProfitPercent, "累计"));

        refreshProfitLabels();

        if (updater != null) {
            updater.showAccountDetail(detail);
        }

        if (event.isReload() || !isSameAccount) {
            // A null open time and the current time as end time are passed with a count of 6, the
            // same row count that drawProfitChart labels specially.
            loadNetWorthChart(account.id, null,
                    Calendar.getInstance().getTime(), 6);
            loadPositions(resultAccount);
        }
    }

    /**
     * Replies go to PositionsSuccessCallback and PositionsErrorCallback, which both receive this
     * fragment; the success callback also gets the account.
     */
    private void loadPositions(Account acc) {
        HttpManager.getInstance().positionsForAccount(acc.id,
                new PositionsSuccessCallback(this, acc),
                new PositionsErrorCallback(this));
    }

    private void loadNetWorthChart(final String accountId, final Date openTime, Date endTime, int chartN) {
        HttpManager.getInstance().tradingNetWorthChart(accountId, openTime, endTime,
                chartN,
                new NetWorthSuccessCallback(this, accountId), new NetWorthErrorCallback(this));
    }

    /**
     * The popup fills the width, and its height is the screen height minus 53 dp. For example, a
     * screen 1920 px tall at density 3 gives 1920 − 159 = 1761 px. Touches outside the popup are
     * delivered to it because outside touches are enabled.
     */
    private void setupRebindPopup() {
        rebindPopup = new PopupWindow();
        View popupView = inflater.inflate(R.layout.rebind_account_popup_window, (ViewGroup) rootView, false);
        rebindPopup.setContentView(popupView);
        rebindPopup.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        rebindPopup.setHeight(dm.heightPixels - dpToPx(53));

        rebindPopup.setTouchable(true);
        rebindPopup.setOutsideTouchable(true);
        rebindPopup.update();

        TextView rebindButton = (TextView) popupView.findViewById(R.id.bt_rebind_account);
        rebindButton.setOnClickListener(new RebindClickListener(this));
    }
    /**
     * Static read of the private account field; drawProfitChart uses it to choose the point color.
     */
    public static Account getAccount(OverViewFragment instance){
        return  instance.account;
    }
    /**
     * With no account, nothing happens. A non-empty bindUrl opens a WebActivity with that address.
     * Otherwise, the broker name chooses a native binding screen: citics opens
     * BrokerCiticActivity, and unicorn or ib open BrokerUnicornActivity, which also gets the
     * Chinese name. Any other name does nothing. Every launch uses request code 1.
     */
    private void openBroker() {
        if (account != null) {
            Broker broker = account.broker;

            if (broker.bindUrl != null && broker.bindUrl.length() > 0) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);

                        String url = broker.bindUrl;
                        //将券商对应的id传入url
                        if (account.brokerNo != null && account.brokerNo.length() > 0) {
                            // If the URL cannot be parsed or rebuilt, the exception is swallowed
                            // and the plain bindUrl is sent without the broker_no parameter.
                            try {
                                Uri uri = Uri.parse(broker.bindUrl);
                                url = uri.buildUpon()
                                        .appendQueryParameter("broker_no", account.brokerNo)
                                        .build().toString();
                            } catch (Exception e) {
                            }
                        }
                    intent.putExtra("key.url", url);
                    startActivityForResult(intent, 1);
                }
            }
            else {
                switch (account.broker.name) {
                    case "citics":
                        Intent intent = new Intent(getActivity(), BrokerCiticActivity.class);
                        intent.putExtra("key.id", account.broker.id);
                        intent.putExtra("key.logo", account.broker.logo);
                        startActivityForResult(intent, 1);
                        break;

                    case "unicorn":
                    case "ib":
                        Intent unicornIntent = new Intent(getActivity(), BrokerUnicornActivity.class);
                        unicornIntent.putExtra("key.id", account.broker.id);
                        unicornIntent.putExtra("key.logo", account.broker.logo);
                        unicornIntent.putExtra("key.name", account.broker.chineseName);
                        startActivityForResult(unicornIntent, 1);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Converts using the current display density. For example, 53 dp at density 2.0 gives 106 px;
     * the result is truncated toward zero.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Buy, sell and order all open TradingActivity, with start tabs 0, 1 and 2 respectively.
        switch (v.getId()) {
            case R.id.buy_in:
                openTrading(0);
                break;
            case R.id.sell_out:
                openTrading(1);
                break;

            case R.id.order:
                openTrading(2);
                break;

            case R.id.pk_trading:
                // The first argument is the inverse of analog: true for real accounts and false
                // for analog ones.
                PKMarketDialog dialog = PKMarketDialog.newInstance(account.analog ? false : true, account);

                dialog.show(getActivity().getFragmentManager(), "");

                break;

            case R.id.my_position_parent:

                Intent intent2 = new Intent(getActivity(), MyPositionActivity.class);
                intent2.putExtra("arg.id", account.id);
                // The whole positions list is sent as an extra, so the next screen receives the
                // holdings that are currently loaded.
                intent2.putExtra("arg.position", positions);
                startActivity(intent2);

                break;

            case R.id.most_pro_container:
                openStockDetail(mostProStock);
                break;

            case R.id.most_loss_container:
                openStockDetail(mostLossStock);
                break;

            case R.id.compare:
                // Both URLs are filled with the same account id and shown as two pages behind a
                // radio-group title bar.
                String[] urls = new String[]{
                        String.format(Constants.URL_COMPARE_ALL, account.id),
                        String.format(Constants.URL_COMPARE_FRIENDS, account.id)};
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("key.urls", urls)
                        .putExtra("key.title_bar_style", BaseActivity.TitleBarStyle.RadioGroup)
                        .putExtra("key.has_share", true));
                break;

            case R.id.risk_access: //风险评测
                // Nothing happens until the detail has loaded. After that, the
                // risk_analysis_usable flag chooses between the evaluation screen and a notice
                // dialog.
                if (accountDetail!=null) {
                    if (accountDetail.risk_analysis_usable ) {
                        Intent intent = new Intent(getActivity(), RiskEvaluationActivity.class);
                        intent.putExtra("arg.account", account);
                        startActivity(intent);
                    } else {
                        NoticeDialog.newInstance(
                                getResources().getString(R.string.no_evaluate_risk_title)
                                ,getResources().getString(R.string.no_evaluate_risk_content))
                                .show(getActivity().getFragmentManager(),"");
                    }
                }
                break;

            case R.id.investallocation: //投资分析
                if (account!=null) {
                    // The web page's title color follows the broker, matching the background
                    // colors chosen in applyBrokerColors.
                    Intent intent = new Intent(getActivity(), WebActivity.class)
                            .putExtra("key.url", String.format(Constants.URL_ACCOUNT_ANALYSIS,account.id))
                            .putExtra("key.title_bar_style", BaseActivity.TitleBarStyle.Plain)
                            .putExtra("key.title_bg_color",
                                    account.broker.isChinaBrokerAccount() ? COLOR_RED : COLOR_BLUE)
                            .putExtra("key.has_share", true);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * A null stock is ignored. That is the case when there are no holdings, or when the gainer or
     * loser was never picked.
     */
    private void openStockDetail(Stock stock) {
        if (stock != null) StockDetailsActivity.startStockDetailActivity(
                getActivity(), stock.isIndex, stock.marketType(), stock.id, stock.cnName, stock.symbol);
    }

    /**
     * initialTab is the page TradingActivity starts on, as sent under key.initialPage.
     */
    private void openTrading(int initialTab) {
        Intent intent = new Intent(getActivity(), TradingActivity.class);
        intent.putExtra("key.accountId", account.id);
        intent.putExtra("key.initialPage", initialTab);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Runs reset on every detach, so the scroll position returns to the top. The views are
        // cleared only if the fragment still counts as added at that moment.
        reset();
    }

    /**
     * An inner, non-static class: it writes the fragment's bound views and lists directly, so
     * every method assumes binding has already happened. It is the only place where chart,
     * position count and gainer/loser boxes are drawn.
     */
    public  class OverviewUpdater {

        /**
         * Placeholder text is set only while an activity is present. After that, the profit panels
         * are refilled with zero entries. The shared positions list is emptied before the recount,
         * so pickMostMoved finds no holdings and hides both boxes. An empty array redraws the
         * chart with no points.
         */
        public void clearViews() {
            Context context = getActivity();
            if (context != null) {
                tv_sumvalue.setText(context.getString(R.string.pla_holder));
                tv_sumproloss.setText(context.getString(R.string.pla_holder));
                tv_sumprocess.setText(context.getString(R.string.pla_holder));
                tv_usablemoney.setText(context.getString(R.string.pla_holder));
            }

            profits.clear();
            refreshProfitLabels();
            getPositions(OverViewFragment.this).clear();
            updatePositionCount();
            drawProfitChart(new double[0][0]);
        }

        /**
         * A null detail leaves every label unchanged. marketValue is parsed from a string with
         * Double.parseDouble before formatting, while the other amounts are passed to the
         * formatters directly.
         */
        public void showAccountDetail(AccountDetail detail) {
            if (detail != null) {
                Log.v("TAG", "  " + detail.marketValue + "  " + detail.totalProfit);

                tv_sumvalue.setText(NumberUtils.formatCash(Double.parseDouble(detail.marketValue)));
                tv_sumproloss.setText(NumberUtils.formatCashWithType(detail.totalProfit));
                tv_sumprocess.setText(NumberUtils.formatCash(detail.totalProperty));
                // Without a cash block, the usable-money label keeps its previous text.
                if (detail.totalCash != null) {
                    tv_usablemoney.setText(NumberUtils.formatCash(detail.totalCash.totalCash));
                }
            }
        }

        /**
         * Each box takes half the container width minus 18 px, matching the 18 px side padding.
         * For example, a width of 700 gives 332 px per box. The gainer box is shown only for a
         * change of zero or more, and the loser box only for a change strictly below zero. A
         * single holding at +2.5% is therefore picked as both but appears only as the gainer.
         */
        public void updateMostMoved() {

            mMostContainer.setVisibility(View.VISIBLE);
            mMostContainer.setPadding(18, 0, 18, 18);
            rl_most_loss_container.setLayoutParams(new LinearLayout.LayoutParams(mMostContainer.getWidth()/2-18,LinearLayout.LayoutParams.MATCH_PARENT));
            rl_most_pro_container.setLayoutParams(new LinearLayout.LayoutParams(mMostContainer.getWidth()/2-18,LinearLayout.LayoutParams.MATCH_PARENT));
            if (mostProStock == null || mostProStock.todayChangePercent < 0) {
                rl_most_pro_container.setVisibility(View.GONE);
            } else {
                rl_most_pro_container.setVisibility(View.VISIBLE);

                tv_pro_name.setText(mostProStock.cnName);
                tv_pro_number.setText(mostProStock.symbol);
                tv_pro_uppercent.setText("+"+mostProStock.todayChangePercent +
                        "%");
                // The color setting chooses the backgrounds. With green for up, the gainer box is
                // green and the loser box red; otherwise the two are swapped.
                if (AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown)
                    rootView.findViewById(R.id.most_pro_con).setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.bg_round_n_green));
                else
                    rootView.findViewById(R.id.most_pro_con).setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bg_round_n_red));
            }

            if (mostLossStock == null || mostLossStock.todayChangePercent >= 0) {
                rl_most_loss_container.setVisibility(View.GONE);
            } else {
                rl_most_loss_container.setVisibility(View.VISIBLE);

                tv_loss_name.setText(mostLossStock.cnName);
                tv_loss_number.setText(mostLossStock.symbol);
                tv_loss_uppercent.setText(mostLossStock.todayChangePercent
                        + "%");
                if (AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown)
                    rootView.findViewById(R.id.most_los_con).setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bg_round_n_red));
                else
                    rootView.findViewById(R.id.most_los_con).setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bg_round_n_green));



            }

            // When neither box is visible, the padding is removed and the whole row is hidden, so
            // no empty band remains.
            if (rl_most_pro_container.getVisibility()==View.GONE
                &&rl_most_loss_container.getVisibility()==View.GONE){
                mMostContainer.setPadding(0, 0, 0, 0);
                mMostContainer.setVisibility(View.GONE);

            }
        }

        /**
         * The title comes from a format string filled with the holdings count. The same list then
         * goes to pickMostMoved, so the count and the gainer/loser boxes always refresh together.
         */
        public void updatePositionCount() {
            Log.v("TAG", "position size = " + getPositions(OverViewFragment.this).size());
            cm_my_position_parent.setTitle(getResources().getString(R.string.trading_my_stock,getPositions(OverViewFragment.this).size()));
            pickMostMoved(getPositions(OverViewFragment.this));
        }

        /**
         * Both picks start at the first holding and are replaced only on a strictly larger or
         * smaller change, so ties keep the earlier stock. For example, changes [+1, −3, +4] give
         * +4 as the gainer and −3 as the loser.
         */
        private void pickMostMoved(ArrayList<Stock> positions) {
            if (positions == null || positions.size() == 0) {
                mostProStock = null;
                mostLossStock = null;
            } else {
                mostProStock = positions.get(0);
                mostLossStock = positions.get(0);

                for (Stock stock : positions) {
                    if (stock.todayChangePercent > mostProStock.todayChangePercent) {
                        mostProStock = stock;
                    }

                    if (stock.todayChangePercent < mostLossStock.todayChangePercent) {
                        mostLossStock = stock;
                    }
                }
            }

            // The updater is reached through the static getUpdater, which returns the fragment's
            // updater field.
            getUpdater(OverViewFragment.this).updateMostMoved();
        }


        /**
         * Each row is read as [time in epoch milliseconds, value]. The values become the line, and
         * the times become MM-dd labels.
         */
        public void drawProfitChart(final double[][] nvs) {

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

            List<Float> prices = new ArrayList<>();

            for (int i = 0; i < nvs.length; i++) {
                prices.add((float) nvs[i][1]);
            }

            ArrayList<Pair<Integer, String>> labels = new ArrayList<>();
            // With six rows, the first row gets no label and rows 1 to 5 are placed at x = 1, 3,
            // 5, 7, 9. With any other count, every row is labelled, starting at x = 1; for
            // example, three rows give 1, 3 and 5. Zero rows give no labels.
            if (nvs.length == 6) {
                for (int i = 1; i < nvs.length; i++) {
                    labels.add(new Pair<>(i*2-1, sdf.format(new Date((long)nvs[i][0]))));
                }
            }
            else {
                for (int i = 0; i < nvs.length; i++) {
                    labels.add(new Pair<>(i*2+1, sdf.format(new Date((long)nvs[i][0]))));
                }
            }

            OverViewBarGenerator barGenerator = new OverViewBarGenerator();

            try {
                // The first value is passed as the chart's reference price; with no points it is
                // 0.
                OverViewLineChart lineChart = new OverViewLineChart(prices,
                        prices.size() > 0 ? prices.get(0) : 0, 11, 11,
                        Color.parseColor("#FFFFFF"), 2
                );

                // color
                Account chartAccount = getAccount(OverViewFragment.this);
                // A null account makes this line throw. The catch below then logs the error and
                // skips the rest of the chart setup.
                if (chartAccount.broker != null) {
                    lineChart.setPointColor(chartAccount.broker.isChinaBrokerAccount() ? COLOR_RED_S : COLOR_BLUE_S);
                }

                lineChart.fillBelow = true;

                lineChart.mFillBeginColor = Color.parseColor("#50ffffff");
                lineChart.mFillEndColor = Color.parseColor("#00ffffff");

                lineChart.setPriceBarGenerator(barGenerator);
                lineChart.setLabels(labels);
                lineChart.setTextSize(DensityUtil.sp2px(activity, 11));
                lineChart.setTextPadding(DensityUtil.dip2px(activity, 3));
                lineChart.setCircleRadius(DensityUtil.dip2px(activity, 3));
                lineChart.setFocusCircleLineWidth(DensityUtil.dip2px(activity, 3));
                lineChart.setTriangleHeight(DensityUtil.dip2px(activity, 4));

                barGenerator.setIsDrawZeroValue(false);
                mChartView.setXLabelColor(Color.parseColor("#a0ffffff"));
                mChartView.setLabelHeight(DensityUtil.dip2px(activity, 24));
                // The chart view receives the line chart wrapped in a ChartSource together with
                // this updater, then is invalidated so it redraws.
                mChartView.setCharts(new ChartSource(this, lineChart));
                mChartView.setPriceBarColor(Color.parseColor("#33ffffff"));
                mChartView.setLabelFontSize(DensityUtil.sp2px(activity, 10));
                mChartView.invalidate();
            } catch (Exception e) {
                Log.e("TAG", "drawProfitChart failed", e);
            }


        }
    }


    /**
     * These static methods let other classes read and change this fragment's private state, and
     * start its private actions.
     */
    public static OverviewUpdater getUpdater(OverViewFragment instance) {
         return instance.updater;
    }

    public static ArrayList<Stock> getPositions(OverViewFragment instance) {
        return instance.positions;
    }

    /**
     * Stores the detail and returns the value just assigned.
     */
    public static AccountDetail setAccountDetail(OverViewFragment instance, AccountDetail accountDetail) {
        return instance.accountDetail = accountDetail;
    }


    /**
     * Stores the flag and returns the value just assigned.
     */
    public static boolean setAccountLoaded(OverViewFragment instance, boolean accountLoaded) {
        return instance.accountLoaded = accountLoaded;
    }

    public static AccountDetail getDetail(OverViewFragment instance) {
        return instance.accountDetail;
    }

    /**
     * Has the same effect as setAccount except that the compare item's visibility is not updated.
     */
    public static void changeAccount(OverViewFragment instance, Account account) {
        instance.applyAccount(account);
    }

    public static Activity getHostActivity(OverViewFragment instance) {
        return instance.activity;
    }

    /**
     * Runs openBroker, which picks the binding screen for the current account's broker.
     */
    public static void startBrokerBinding(OverViewFragment instance) {
        instance.openBroker();
    }

}
