/*
 * Hosts a two-step flow in one container: a certification page at index 0 and a purchase page at
 * index 1, with a top step indicator and title that follow the page being shown. Intent extras
 * choose the mode. Certify-only mode never builds the purchase page. Purchase mode opens on the
 * purchase page when the signed-in user is already certified and holds an account, and on
 * certification otherwise. Otto SwitchTabEvent messages move between pages or finish the activity.
 * Static helpers and LoadingWindowListener let listener classes reach the back handling and the
 * loading window, and verify checks the purchase form before submission.
 */
package com.zallabex.stock;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.event.SwitchTabEvent;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.fragment.BuyFragment;
import com.zallabex.stock.fragment.CertifyFragment;
import com.zallabex.stock.fragment.utils.FragmentUtils;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.ConfirmDialog;
import com.zallabex.stock.widget.LoadingWindow;
import com.squareup.otto.Subscribe;

import unnamed.BuyLoadingWindowListener;
import unnamed.ConfirmDiscardListener;

/**
 * 购买流程页面
 */
public class BuyActivity extends BaseActivity {
    /** 认证完成后购买的产品 *************************************************/
    public final static String PRODUCT = "product";

    // 有这个参数，则只用来认证，认证成功，finish退出
    public final static String CERTIFYONLY = "certify_only";

    public final static String PRODUCT_ID = "product_id";
    public final static String PRODUCT_NAME = "product_name";
    public final static String INCOMEFORCAST = "incomeForcast";
    public final static String MAXBUYABLEVALUE = "maxBuyableValue";
    /************************************************************************/

    @InjectView(R.id.top_nav)
    LinearLayout ll_top_nav;
    @InjectView(R.id.top_nav_img)
    ImageView iv_top_nav_img;
    @InjectView(R.id.top_nav_img1)
    ImageView iv_top_nav_img1;
    @InjectView(R.id.top_nav_text)
    TextView tv_top_nav_text;
    @InjectView(R.id.top_nav_text1)
    TextView tv_top_nav_text1;
    @InjectView(R.id.top_nav_view)
    View top_nav_v;
    @InjectView(R.id.top_nav_view1)
    View top_nav_v1;

    /** 正在购买的产品 *********************************************************/
    private InvestProductBundle.Product product;

    /**
     * 是否是认证进行中，还是认证已完成，此时只需要购买流程 A只完成认证|B只完成购买流程
     */
    private boolean certifyOnly;
    /********************************************************************/

    private LoadingWindow loadingWindow;// 正在加载控件

    /** 页面，有认证(注册)、购买2个页面 **************************************************/
    private BaseFragment[] fragments;// 0-认证、1-购买
    /*******************************************************************************/

    // 供外部监听类调用父类的返回处理
    public static void superOnBackPressed(BuyActivity activity) {
        activity.callSuperOnBackPressed();
    }

    public static LoadingWindow getLoadingWindow(BuyActivity activity) {
        return activity.loadingWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getIntent().getExtras().getParcelable(PRODUCT);
        // A missing certify-only extra counts as true, so only an explicit false turns on the
        // purchase flow.
        certifyOnly = getIntent().getBooleanExtra(BuyActivity.CERTIFYONLY, true);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);// default
        if (certifyOnly) {
            setLeftIcon(R.drawable.back);
            setLeftText("");
        } else {
            setLeftIcon(0);
            setLeftText(getResources().getString(R.string.cancel));
            setRightText(getResources().getString(R.string.questions));
        }

        setContentView(R.layout.activity_buy);
        // Views must be injected before initFragments, because showing the first page immediately
        // recolors the step indicator views.
        ButterKnife.inject(this);
        initFragments();

        // Cleared on each creation and set in onSaveInstanceState, so it reads true once state has
        // been saved.
        saved = false;
    }

    /**
     * Page 0 paints the first step in button blue and the second in grey, page 1 the reverse; any
     * other value changes nothing.
     */
    private void updateTopNav(final int page) {
        int color = getResources().getColor(R.color.button_blue);
        int color_9 = getResources().getColor(R.color.color_9);
        if (page == 0) {
            tv_top_nav_text.setTextColor(color);
            tv_top_nav_text1.setTextColor(color_9);
            top_nav_v.setBackgroundColor(color);
            top_nav_v1.setBackgroundColor(color_9);
            iv_top_nav_img.setImageResource(R.drawable.buy_icon_first_step);
            iv_top_nav_img1
                    .setImageResource(R.drawable.buy_icon_second_step_grey);
        } else if (page == 1) {
            tv_top_nav_text.setTextColor(color_9);
            tv_top_nav_text1.setTextColor(color);
            top_nav_v.setBackgroundColor(color_9);
            top_nav_v1.setBackgroundColor(color);
            iv_top_nav_img
                    .setImageResource(R.drawable.buy_icon_first_step_grey);
            iv_top_nav_img1.setImageResource(R.drawable.buy_icon_second_step);
        }
    }

    private void showFragment(int index) {
        // An empty slot is skipped, which is how index 1 is ignored in certify-only mode, where
        // the purchase page is never created.
        if (fragments[index] != null) {
            // The purchase page receives the product's limits, id, name, contract link and the
            // loading listener each time it is shown, so it reflects the current product.
            if (index == 1) {
                ((BuyFragment) fragments[1]).maxBuyableMoney = product.maxAmount;
                ((BuyFragment) fragments[1]).minBuyMoney = product.minAmount;
                ((BuyFragment) fragments[1]).productId = product.id;
                ((BuyFragment) fragments[1]).productName = product.name;
                ((BuyFragment) fragments[1]).contractUrl = product.contractUrl;
                ((BuyFragment) fragments[1]).setLoadingWindowListener(loadingWindowListener);
            }
            updateTopNav(index);
            updateTitle(index);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.fl_fragment_container, fragments[index]);
            // Allowing state loss lets a tab switch that arrives after onSaveInstanceState still
            // commit instead of throwing.
            ft.commitAllowingStateLoss();
        }
    }

    private void updateTitle(int index) {
        if (index == 0) {
            setTitle(getResources().getString(R.string.third_buy));
        } else if (index == 1) {
            setTitle(product.name);
        }
    }

    /**
     * Built during field initialisation, so it exists before onCreate and before the purchase page
     * is handed it.
     */
    private LoadingWindowListener loadingWindowListener = new BuyLoadingWindowListener(this);

    private void initFragments() {
        fragments = new BaseFragment[2];

        // Created here rather than lazily, so getLoadingWindow returns null until onCreate has
        // reached this point.
        loadingWindow = new LoadingWindow(this);
        fragments[0] = FragmentUtils.createFragmentByCls(CertifyFragment.class);
        ((CertifyFragment) fragments[0]).setOnlyCertify(certifyOnly);
        if (!certifyOnly) {
            fragments[1] = FragmentUtils.createFragmentByCls(BuyFragment.class);

            // With no signed-in user neither page is shown; the login screen is opened on top and
            // the container stays empty.
            User user = AppContext.INSTANCE.getUser();
            if (user != null) {
                if (user.isCertificationExist && user.isP2pAccountExist) {
                    showFragment(1);
                } else {
                    showFragment(0);
                }
            } else {
                Intent intent = new Intent(BuyActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            showFragment(0);
        }
    }

    @Subscribe
    public void onSwitchNav(SwitchTabEvent event) {
        // The same event type may target other activities; only events naming this class are acted
        // on.
        if (event.aClass == getClass()) {
            if (event.finish) {
                finish();
            } else {
                // The bind notice flag is set before showFragment so the purchase page sees it
                // when it is attached.
                if (event.showTopNotice && fragments[1] != null) {
                    ((BuyFragment) fragments[1]).showBindNotice = true;
                }
                showFragment(event.tabIndex);
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onRightAccomplish(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // The page to load is passed under the "key.url" extra.
        intent.putExtra("key.url", Constants.URL_COMMON_ISSUES);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Certify-only mode backs out directly; in purchase mode back asks for confirmation, and
        // while the loading window is up the press is ignored.
        if (certifyOnly) {
            super.onBackPressed();
        } else if (!loadingWindowListener.isShow()){
            ConfirmDialog.newInstance("放弃购买", null, "继续购买", "放弃",
                            new ConfirmDiscardListener(this))
                    .show(getFragmentManager(), "");
        }
    }

    public boolean saved = false;

    /**
     * 购买前校验：须已勾选协议，申购金额在最低与最高可购金额之间。不通过时提示并返回 false。
     */
    public boolean verify() {
        // Callable only in purchase mode, since fragments[1] is created only when certifyOnly is
        // false.
        BuyFragment buyFragment = (BuyFragment) fragments[1];
        if (!buyFragment.cbKnowed.isChecked()) {
            ToastUtils.showShort(this, "请先阅读并同意相关协议");
            return false;
        }
        double money;
        try {
            money = Double.parseDouble(buyFragment.inputItemMoney.getContent());
        } catch (NumberFormatException e) {
            // Unparseable input such as an empty field becomes -1, which falls below any
            // non-negative minimum; e.g. with a minimum of 100 and a maximum of 5000, "" and "abc"
            // fail the first range check and 6000 fails the second.
            money = -1;
        }
        if (money < buyFragment.minBuyMoney) {
            // The minimum is cast to int for the message, so 100.5 is shown as 100.
            ToastUtils.showShort(this, getString(R.string.buy_value_hint_notice, (int) buyFragment.minBuyMoney));
            return false;
        }
        if (money > buyFragment.maxBuyableMoney) {
            ToastUtils.showShort(this, "超出最高可申购金额");
            return false;
        }
        return true;
    }

    /**
     * 通知父页面finish
     */
    public void finishSelfAndProductDetail() {
        // The result is set before finish so it reaches the caller's onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * isShow lets onBackPressed block the discard dialog while a request is showing the loading
     * window.
     */
    public interface LoadingWindowListener {
        void showLoadingWindow(DialogFragment dialogFragment);
        void hideLoadingWindow(DialogFragment dialogFragment);
        boolean isShow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saved = true;
    }

    private void callSuperOnBackPressed() {
        // Skips this class's override, giving outside listeners plain back behaviour without the
        // discard dialog.
        super.onBackPressed();
    }
}
