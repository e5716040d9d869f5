/*
 * Shows the signed-in user's asset summary, a wealth-management card and lists of real and
 * simulated trading accounts, and lets the user log in, register, bind a broker or open a
 * simulated US account. Login state, TotalAssets and InvestAccount fetched through HttpManager,
 * and account lists read from the shared TradingAccountManager, all feed into refreshContent,
 * which rebuilds visibility and rows on the main thread. A pull-to-refresh forces the manager to
 * refetch and reloads the invest account, and the manager's update callbacks then redraw. The root
 * view is built once and reused, and two scrolling strips are started and stopped with the view
 * lifecycle.
 */
package com.zallabex.stock.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response.Listener;
import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.AppContext.NavigateListener;
import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.InvestmentTradingDetailActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.account.activity.AccountActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.SwitchTabEvent;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.InvestAccount;
import com.zallabex.stock.network.model.MarketType;
import com.zallabex.stock.network.model.TotalAssets;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.NetUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.HorizontalRollView;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.OpenAccountDialog;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONObject;

import java.util.List;

/**
 * Also acts as the click listener for the login, register, financial and account-label controls.
 * Per-account rows use the separate listeners declared further down.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across view destruction, so onCreateView can hand back the same hierarchy, with its
     * injected fields still valid, instead of inflating again.
     */
    private View rootView;

    @InjectView(R.id.no_login_label)
    LinearLayout ll_no_login_label;
    @InjectView(R.id.btn_login)
    Button btn_login;
    @InjectView(R.id.btn_register)
    Button btn_register;

    @InjectView(R.id.has_login_label)
    LinearLayout ll_has_login_label;
    @InjectView(R.id.today_incoming_value)
    TextView tv_today_incoming;
    @InjectView(R.id.allposession)
    TextView tv_allposession;
    @InjectView(R.id.caishuoizhishuo1)
    TextView tv_zallabex1;
    @InjectView(R.id.caishuoizhishuo2)
    TextView tv_zallabex2;

    @InjectView(R.id.no_financial_label)
    LinearLayout ll_no_financial_label;
    @InjectView(R.id.has_financial_label)
    LinearLayout ll_has_financial_label;
    @InjectView(R.id.financial_value)
    TextView tv_financial_value;
    @InjectView(R.id.financial_incoming)
    TextView tv_financial_incoming;

    @InjectView(R.id.stock_account_title)
    RelativeLayout rl_stock_account;
    @InjectView(R.id.stock_account_title_addaccount)
    TextView tv_stock_account_addaccount;
    @InjectView(R.id.real_account_container)
    LinearLayout ll_real_account_container;
    @InjectView(R.id.account_label)
    LinearLayout ll_account_label;
    @InjectView(R.id.account_label_bindaccount)
    RelativeLayout rl_account_label_bindaccount;
    @InjectView(R.id.account_label_content_divider)
    View v_div2;
    @InjectView(R.id.account_label_opensimulate)
    RelativeLayout rl_account_label_opensimulate;
    @InjectView(R.id.simulate_account_container)
    LinearLayout ll_simulate_account_container;

    @InjectView(R.id.ptr)
    public PtrFrameLayout ptr;
    @InjectView(R.id.top_label_scroll)
    RelativeLayout rl_top_label;

    /**
     * Two decorative roll views layered inside rl_top_label. They are created once in
     * initRollViews and restarted or stopped as the view comes and goes.
     */
    private HorizontalRollView backRollView, frontRollView;

    /**
     * Guards checked by showOpenAccountDialog: while either is true, the dialog is not shown.
     */
    private boolean isOpeningRealAccount = false;
    private boolean isOpeningAnalogAccount = false;
    private LoadingWindow loadingWindow;

    /**
     * Last results from the network: totalAssets arrives through handler and investAccount from
     * loadInvestAccount. Both stay null until loaded, and refreshContent draws whatever is held at
     * that moment.
     */
    private TotalAssets totalAssets;
    private InvestAccount investAccount;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment. The total-value callback posts through it, so showTotalAssets runs on that looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 2 carries a TotalAssets built from the total-value response. It is stored
                // before being shown, so a later refreshContent redraws the same figures until a
                // newer response arrives.
                case 2:
                    totalAssets = (TotalAssets) msg.obj;
                    showTotalAssets(totalAssets);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Redraws whenever TradingAccountManager reports changed accounts. It is registered only
     * between onStart and onStop.
     */
    private TradingAccountManager.OnAccountsUpdateListener accountsUpdateListener = new TradingAccountManager.OnAccountsUpdateListener() {
        @Override
        public void onAccountsUpdate(TradingAccountManager manager) {
            refreshContent();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates, injects and starts the initial load. Later calls reuse the
        // cached hierarchy, so injection, listener setup and roll-view creation run once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trading, null);
            ButterKnife.inject(this, rootView);
            loadingWindow = new LoadingWindow(getActivity());

            initViews();
            initRollViews();
            loadInvestAccount();
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before being returned for the new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            // Scrolling was stopped in onDestroyView; restarting here resumes the animation on the
            // reused view.
            backRollView.beginScroll();
            frontRollView.beginScroll();
        }

        return rootView;
    }

    private void initRollViews() {
        // 背景
        backRollView = new HorizontalRollView(getActivity());
        // The back strip uses orientation 1 and the front strip 2, each with a duration of 50000,
        // as HorizontalRollView interprets them. The back strip is added first, so the front strip
        // draws over it.
        backRollView.setOritation(1);
        backRollView.setDuration(50000);
        backRollView.setViewResource(R.drawable.back_roll);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_top_label.addView(backRollView, layoutParams);

        // 前景
        frontRollView = new HorizontalRollView(getActivity());
        frontRollView.setOritation(2);
        frontRollView.setDuration(50000);
        frontRollView.setViewResource(R.drawable.front_roll);
        // Reuses the same bottom-aligned params object, so both strips sit at the bottom of
        // rl_top_label.
        rl_top_label.addView(frontRollView, layoutParams);
    }

    /**
     * Each branch ends in refreshContent, either directly or from the request's success or error
     * callback. Only the success path replaces investAccount, so a failed reload keeps the
     * previous value.
     */
    private void loadInvestAccount() {
        if (AppContext.INSTANCE.isLogin()) {
            final User user = AppContext.INSTANCE.getUser();
            if (user == null) {
                refreshContent();
                return;
            }

            HttpManager.getInstance().investmentAccount(new Listener<InvestAccount>() {
                        @Override
                        public void onResponse(InvestAccount response) {
                            investAccount = response;
                            refreshContent();
                        }
                    },
                    new HttpManager.ErrorListener() {
                        @Override
                        public void onErrorResponse(APIError error) {
                            refreshContent();
                        }
                    });
        } else {
            refreshContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that openUSAnalogAccount may have added, so a pending
        // simulated-account lookup does not outlive the fragment.
        TradingAccountManager.getInstance().removeOnAccountsUpdateListener(analogAccountUpdateListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so account updates redraw the screen only while the
        // fragment is started.
        TradingAccountManager.getInstance().addOnAccountsUpdateListener(accountsUpdateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        TradingAccountManager.getInstance().removeOnAccountsUpdateListener(accountsUpdateListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both strips and dismisses any loading window when the view goes away. onCreateView
        // restarts the strips if the cached root is reused.
        backRollView.stopScroll();
        frontRollView.stopScroll();

        hideLoading();
    }


    private void showTotalAssets(TotalAssets totalAssets) {
        // Returns when there is no activity, because the resource lookups below need one.
        if (getActivity() == null) {
            return;
        }
        // A null totalAssets, as before the first response, shows '--' placeholders in both
        // fields.
        if (totalAssets != null) {
            tv_today_incoming.setText(NumberUtils.formatCashWithType(totalAssets.today_profit));
            tv_allposession.setText(getResources().getString(R.string.all_pocession, NumberUtils.formatCash(totalAssets.total_property)));
        } else {
            tv_today_incoming.setText("--");
            tv_allposession.setText(getResources().getString(R.string.all_pocession, "--"));
        }
    }


    /**
     * 刷新账户信息界面
     */
    private void refreshContent() {
        // Calls from any thread other than the main looper's are dropped without a redraw, because
        // the views below may only be touched from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        hideLoading();
        ptr.refreshComplete();
        // Resets the label to show the divider and both the bind-broker and open-simulated rows.
        // The account branches below narrow it down.
        setLabelState(3);
        //未登录
        if (!AppContext.INSTANCE.isLogin()) {
            ll_no_login_label.setVisibility(View.VISIBLE);
            ll_has_login_label.setVisibility(View.GONE);
            ll_no_financial_label.setVisibility(View.VISIBLE);
            ll_has_financial_label.setVisibility(View.GONE);
            rl_stock_account.setVisibility(View.VISIBLE);
            tv_stock_account_addaccount.setVisibility(View.GONE);
            ll_real_account_container.setVisibility(View.GONE);
            ll_simulate_account_container.setVisibility(View.GONE);
            ll_account_label.setVisibility(View.VISIBLE);
            return;
        }

        ll_no_login_label.setVisibility(View.GONE);
        ll_has_login_label.setVisibility(View.VISIBLE);
        // Draws the held totals at once, then requests fresh ones. The response comes back as
        // handler message 2 and redraws; errors are ignored, which leaves the held values on
        // screen.
        showTotalAssets(totalAssets);
        //总市值
        HttpManager.getInstance().totalAccountsValue(new Listener<JSONObject>() {
                                                         @Override
                                                         public void onResponse(JSONObject response) {
                                                             // Wraps the JSON into TotalAssets before posting, so
                                                             // handleMessage only has to store and show it.
                                                             handler.obtainMessage(2, new TotalAssets(response)).sendToTarget();
                                                         }
                                                     },
                new HttpManager.ErrorListener() {
                    @Override
                    public void onErrorResponse(APIError error) {
                    }
                });

        //理财账户
        if (AppContext.INSTANCE.getUser().isP2pAccountExist) {
            ll_no_financial_label.setVisibility(View.GONE);
            ll_has_financial_label.setVisibility(View.VISIBLE);
            // The card switches to the financial layout on the user flag alone. Figures are filled
            // only when an invest account has loaded and reports account_exist; otherwise these
            // views keep their earlier text.
            if (investAccount != null && investAccount.account_exist) {
                tv_financial_value.setText(NumberUtils.formatCash(investAccount.total_asset));
                tv_financial_incoming.setText(NumberUtils.formatCashWithType(investAccount.interestPrevDay));
            }
        } else {
            ll_has_financial_label.setVisibility(View.GONE);
            ll_no_financial_label.setVisibility(View.VISIBLE);
        }

        //账户管理（实盘+模拟）
        List<Account> realAccounts = TradingAccountManager.getInstance().getAccounts("real");
        // Both lists are read from the manager's cache on every refresh. The containers are
        // cleared first, so repeated refreshes never stack duplicate rows.
        List<Account> simulaAccounts = TradingAccountManager.getInstance().getAccounts("analog");
        ll_real_account_container.removeAllViews();
        ll_simulate_account_container.removeAllViews();
        // With no accounts of either kind, the label stays in the state-3 layout set above and
        // both lists stay hidden.
        if (realAccounts.size() == 0 && simulaAccounts.size() == 0) {
            rl_stock_account.setVisibility(View.VISIBLE);
            tv_stock_account_addaccount.setVisibility(View.GONE);
            ll_real_account_container.setVisibility(View.GONE);
            ll_simulate_account_container.setVisibility(View.GONE);
            ll_account_label.setVisibility(View.VISIBLE);
            return;
        }

        rl_stock_account.setVisibility(View.VISIBLE);
        if (realAccounts.size() > 0) {
            tv_stock_account_addaccount.setVisibility(View.VISIBLE);
            tv_stock_account_addaccount.setOnClickListener(this);
            ll_real_account_container.setVisibility(View.VISIBLE);
            addAccountViews(realAccounts, ll_real_account_container);
            // Later setLabelState calls override earlier ones. Real accounts only leave state 1
            // (open-simulated row shown). Simulated accounts only leave state 2 (bind-broker row
            // shown). With both, state 2 is applied and the whole label is then hidden. Example: 1
            // real and 0 simulated gives state 1; 2 real and 1 simulated hides the label.
            setLabelState(1);//实盘账户大于0，模拟开户显示在上边
        } else {
            tv_stock_account_addaccount.setVisibility(View.GONE);
        }
        if (simulaAccounts.size() > 0) {
            ll_simulate_account_container.setVisibility(View.VISIBLE);
            addAccountViews(simulaAccounts, ll_simulate_account_container);
            setLabelState(2);//模拟账户大于等于1，实盘开户显示上边
        }

        //实盘账户和模拟账户都存在时候，隐藏账户开户窗口
        if (realAccounts.size() > 0 && simulaAccounts.size() > 0) {
            ll_account_label.setVisibility(View.GONE);
        }
    }


    /**
     * Always makes the label visible first, then picks rows by type. Type 3 shows the divider and
     * both rows; 4 hides all three; 1 shows only the open-simulated row; 2 shows only the
     * bind-broker row. Types 1 and 2 also hide the divider. Any other value hides the divider and
     * leaves the two rows as they were.
     */
    private void setLabelState(int type) {
        ll_account_label.setVisibility(View.VISIBLE);
        if (type == 3) {
            v_div2.setVisibility(View.VISIBLE);
            rl_account_label_bindaccount.setVisibility(View.VISIBLE);
            rl_account_label_opensimulate.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            v_div2.setVisibility(View.GONE);
            rl_account_label_bindaccount.setVisibility(View.GONE);
            rl_account_label_opensimulate.setVisibility(View.GONE);
        } else {
            v_div2.setVisibility(View.GONE);
            if (type == 1) {
                rl_account_label_bindaccount.setVisibility(View.GONE);
                rl_account_label_opensimulate.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                rl_account_label_bindaccount.setVisibility(View.VISIBLE);
                rl_account_label_opensimulate.setVisibility(View.GONE);
            }
        }
    }

    private void forceRefreshAccounts() {
        TradingAccountManager.getInstance().forceRefreshAccounts();
    }

    private void initViews() {
        // Registers ptrHandler for pull gestures and the header as a UI handler, so the header
        // reacts to pull progress. Horizontal drags are ignored, so they are not taken as pulls.
        ptr.setPtrHandler(ptrHandler);
        final PullToRefreshHeader header = (PullToRefreshHeader) ptr.findViewById(R.id.header);
        ptr.addPtrUIHandler(header);
        ptr.disableWhenHorizontalMove(true);

        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        ll_has_financial_label.setOnClickListener(this);
        ll_no_financial_label.setOnClickListener(this);
        rl_account_label_opensimulate.setOnClickListener(this);
        rl_account_label_bindaccount.setOnClickListener(this);


        //设置字体
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "i.TTF");
        // The string must contain an 'i'. Only its first occurrence, one character wide, is drawn
        // with the typeface loaded from the i.TTF asset, and both title views share the same
        // styled text.
        String content = getResources().getString(R.string.financial);
        SpannableStringBuilder styledText = new SpannableStringBuilder(content);
        styledText.setSpan(new MyTypefaceSpan("", typeface), content.indexOf("i"), content.indexOf("i") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_zallabex1.setText(styledText);
        tv_zallabex2.setText(styledText);
    }

    PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Forces the manager to refetch accounts, and its update callback then redraws.
            // Logged-in users also reload the invest account; that ends in refreshContent, whose
            // refreshComplete call closes the header.
            forceRefreshAccounts();
            if (AppContext.INSTANCE.isLogin()) {
                loadInvestAccount();
            } else {
                refreshContent();
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                         View header) {
            // Allows a pull only when the library reports that the content passed in, here ptr,
            // can be pulled down.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, ptr,
                    header);
        }
    };

    /**
     * Span that applies a given Typeface object rather than a family name. The overrides below
     * never consult the family passed to the superclass.
     */
    public static class MyTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public MyTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        /**
         * Keeps the style the surrounding text asked for: any bold or italic that the previous
         * typeface had but tf lacks is simulated on the paint before tf is set.
         */
        private static void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Example: old style BOLD_ITALIC (3) and tf style BOLD (1) give fake = 3 & ~1 = 2, so
            // only italic is faked, by skewing. A null old typeface gives 0, and nothing is faked.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    /**
     * Attached to the status text of unavailable accounts, with the Account stored as its tag. It
     * opens the same screen as tapping the row.
     */
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Account account = (Account) view.getTag();
            openAccountActivity(account);
        }
    };


    /**
     * Row click; addAccountViews stored the Account as the row's tag.
     */
    private View.OnClickListener accountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Account account = (Account) view.getTag();
            openAccountActivity(account);
        }
    };

    @Override
    public void onClick(View v) {
        // The add-account link goes straight to openAddBrokerOrBind, which does nothing when
        // logged out. The bind and open-simulated rows send logged-out users to login instead.
        switch (v.getId()) {
            case R.id.btn_login:
                requireLogin();
                break;
            case R.id.btn_register:
                openRegister();
                break;
            case R.id.stock_account_title_addaccount: //打开券商列表
                openAddBrokerOrBind();
                break;
            case R.id.account_label_bindaccount: //查看是否绑定手机，绑定券商
                if (AppContext.INSTANCE.isLogin()) {
                    openAddBrokerOrBind();
                } else {
                    requireLogin();
                }
                break;

            case R.id.account_label_opensimulate://开启模拟
                if (AppContext.INSTANCE.isLogin()) {
                    showOpenAccountDialog();
                } else {
                    requireLogin();
                }

                break;
            case R.id.has_financial_label: //点击跳转到理财详情
                openInvestDetail();
                break;

            case R.id.no_financial_label: //切换到理财页
                // Posts a SwitchTabEvent carrying the host activity's class and 2 on the shared
                // bus, leaving the tab change to its subscribers.
                BusProvider.getInstance().post(new SwitchTabEvent(getActivity().getClass(), 2));
                break;
        }
    }

    private void openInvestDetail() {
        // Without a loaded invest account there is nothing to pass on, so a toast is shown and no
        // screen opens.
        if (investAccount == null) {
            ToastUtils.show(getActivity(), "理财账户为空", 3000);
            return;
        }
        Intent intent = new Intent(getActivity(), InvestmentTradingDetailActivity.class);
        intent.putExtra("invest_account", investAccount);
        startActivity(intent);
    }

    private void openAddBrokerOrBind() {
        if (AppContext.INSTANCE.isLogin()) {
            User user = AppContext.INSTANCE.getUser();
            // A user with a non-empty mobile number goes to the broker list; one without goes to
            // bind a mobile first.
            if (user != null && user.mobile != null && user.mobile.length() > 0) {
                Intent intent = new Intent(getActivity(), AddBrokerActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BindMobileActivity.class);
                startActivity(intent);
            }
        }
    }

    private void requireLogin() {
        // After login navigation, the callback redraws, so the logged-in layout appears without
        // waiting for another event.
        AppContext.INSTANCE.checkLoginAndNavigateToTarget(getActivity(), null, null, new NavigateListener() {
            @Override
            public void onNavigate(Activity activity, User user) {
                refreshContent();
            }
        });
    }

    private void openRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivity(intent);
    }

    private void addAccountViews(List<Account> accounts, ViewGroup container) {
        // Skips building rows when the fragment has no activity or is detached, because inflation
        // and resources need an attached activity.
        if (getActivity() == null) {
            return;
        }
        if (isDetached()) {
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Clears the container again, so this method on its own also leaves exactly one row per
        // account.
        container.removeAllViews();

        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            View accountView = inflater.inflate(R.layout.account_item, null);
            SimpleDraweeView brokerIcon = (SimpleDraweeView) accountView.findViewById(R.id.account_icon);
            TextView brokerName = (TextView) accountView.findViewById(R.id.account_name);
            TextView accountNumber = (TextView) accountView.findViewById(R.id.account_number);
            TextView accountValue = (TextView) accountView.findViewById(R.id.account_value);
            TextView accountIncoming = (TextView) accountView.findViewById(R.id.account_incoming);

            if (account.broker != null) {
                brokerName.setText(account.broker.chineseName);
                brokerIcon.setImageURI(Uri.parse(account.broker.smallLogo));
            }
            // Masks all but the last four characters of brokerNo. Example: '12345678' gives a
            // start of 4 and shows '********5678'. A two-character '12' gives max(0, -2) = 0 and
            // keeps '12'.
            int len = Math.max(0, account.brokerNo.length() - 4);
            String partNumber = account.brokerNo.substring(len);
            accountNumber.setText("********" + partNumber);
            accountView.setTag(account);
            accountView.setOnClickListener(accountClickListener);

            // Status 1 shows the value and today's profit from the cached AccountDetail, if the
            // manager holds one for this id. Any other status shows statusName in place of the
            // profit and makes that text tappable.
            if (account.status == 1) {
                //交易账户可用
                AccountDetail accountDetail = TradingAccountManager.getInstance().getAccountDetail(account.id);
                if (accountDetail != null) {
                    accountValue.setText(account.current_cash_unit + " " + NumberUtils.formatCash(accountDetail.totalProperty));

                    if (accountDetail.todayProfit >= 0) {
                        // The colour follows the user's up/down setting. With GreenUpRedDown, a
                        // profit of 0 or more is green and a loss red; otherwise the reverse.
                        accountIncoming.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_green : R.color.color_red));
                    } else {
                        accountIncoming.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown ? R.color.color_red : R.color.color_green));
                    }
                    accountIncoming.setText(NumberUtils.formatCashWithType(accountDetail.todayProfit));
                }
            } else {
                //交易账户不可用时， 显示账户状态
                accountValue.setText("");
                accountIncoming.setText(account.statusName);
                accountIncoming.setTextColor(getResources().getColor(R.color.color_385dae));
                accountIncoming.setTag(account);
                accountIncoming.setOnClickListener(statusClickListener);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int w = getResources().getDimensionPixelSize(R.dimen.size_24);
            // Rows fill the width with size_24 side margins and a size_10 bottom margin, which
            // spaces out stacked rows.
            params.setMargins(w, 0, w, getResources().getDimensionPixelSize(R.dimen.size_10));
            accountView.setLayoutParams(params);
            container.addView(accountView);
        }
    }

    /**
     * Retries the lookup for a US simulated account each time the accounts change after an open
     * request, without issuing another open.
     */
    private TradingAccountManager.OnAccountsUpdateListener analogAccountUpdateListener = new TradingAccountManager.OnAccountsUpdateListener() {
        @Override
        public void onAccountsUpdate(TradingAccountManager manager) {
            findUsAnalogAccount(false);
        }
    };


    private void openAccountActivity(Account account) {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.putExtra("account", account);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Scans simulated accounts for one whose broker is a US broker account. The first match
     * removes the retry listener, opens that account and closes the dialog. With no match,
     * needCreate true requests a new US simulated account, while false just waits for the next
     * update.
     */
    private void findUsAnalogAccount(boolean needCreate) {
        //查找模拟账户
        List<Account> accounts = TradingAccountManager.getInstance().getAccounts("analog");
        for (int j = 0; j < accounts.size(); j++) {
            Account account = accounts.get(j);
            if (account.broker != null && account.broker.isUSBrokerAccount()) {
                TradingAccountManager.getInstance().removeOnAccountsUpdateListener(analogAccountUpdateListener);
                openAccountActivity(account);
                openAccountDialog.dismiss();
                return;
            }
        }
        if (needCreate) {
            openUSAnalogAccount();
        }
    }

    private void openUSAnalogAccount() {
        // The listener is added before the request, so the account update that follows a
        // successful open is not missed.
        TradingAccountManager.getInstance().addOnAccountsUpdateListener(analogAccountUpdateListener);

        TradingAccountManager.getInstance().openAnalogAccount(MarketType.US, openAccountErrorListener);
    }

    /**
     * On failure, removes the retry listener, hides loading and toasts the server message while an
     * activity is attached.
     */
    private HttpManager.ErrorListener openAccountErrorListener = new HttpManager.ErrorListener() {
        @Override
        public void onErrorResponse(APIError error) {
            TradingAccountManager.getInstance().removeOnAccountsUpdateListener(analogAccountUpdateListener);
            hideLoading();
            if (getActivity() != null) {
                ToastUtils.show(getActivity(), error.errorMessage(), 3000);
            }
        }
    };


    private OpenAccountDialog openAccountDialog;


    /**
     * 出现开户对话框
     */
    private void showOpenAccountDialog() {

        // With no network, a toast is shown instead of the dialog.
        if (getActivity() != null && !NetUtils.isConnected(getActivity())) {
            ToastUtils.show(getActivity(), "没有网络连接", 3000);
            return;
        }

        if (isOpeningAnalogAccount || isOpeningRealAccount) {
            return;
        }

        // The real-account choice opens the broker list and closes the dialog. The simulated
        // choice shows loading and either opens an existing US simulated account or requests one,
        // leaving the dialog open until one is found.
        openAccountDialog = OpenAccountDialog.newInstance(getActivity(), new OpenAccountDialog.OnRealAccountClickListener() {
            @Override
            public void onClickRealAccountButton() {
                //跳转到券商列表
                startActivity(new Intent(getActivity(), AddBrokerActivity.class));
                openAccountDialog.dismiss();

            }
        }, new OpenAccountDialog.OnAnalogAccountClickListener() {
            @Override
            public void onClickAnalogAccountButton() {
                showLoading();
                findUsAnalogAccount(true);
            }
        });
        openAccountDialog.show(getActivity().getFragmentManager(), "");

    }

    private void showLoading() {
        // Both checks make repeated calls harmless: the window does not exist before onCreateView,
        // and a window already showing is not shown twice.
        if ((loadingWindow != null) && (!loadingWindow.isShowing())) {
            loadingWindow.show();
        }
    }

    private void hideLoading() {
        // Mirror of showLoading. refreshContent calls this too, so any redraw hides the loading
        // window.
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }

}
