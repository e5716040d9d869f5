/*
 * Shows the outcome of a purchase: the intent supplies the amount, product name, optional error
 * text and a state code, and updateStatus turns that code into an icon, headline, detail text and
 * button set. Success offers two actions, while failure and processing keep one button and use the
 * error text, when one is given, in place of the default message. Button clicks are handled by
 * listener classes that receive this activity, and openTradingDetail lets them open the trading
 * detail screen.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.utils.NumberUtils;

import unnamed.ContinueBuyClickListener;
import unnamed.BuyNoticeDoneClickListener;
import unnamed.OpenProductClickListener;
import unnamed.ProcessingClickListener;
import unnamed.RebuyClickListener;

/**
 * 购买结果页面
 */
public class BuyNoticeActivity extends BaseActivity {
    public final static String PRODUCT_NAME = "product_name";
    public final static String MONEY = "money";
    public final static String STATE = "state"; // 取值为 SUCCESS、FAIL、PROCESSING
    public final static String ERRORMESSAGE = "error_message"; //错误消息提示

    public final static int SUCCESS = 1000; // 购买成功
    public final static int FAIL = 1001; // 购买失败
    public final static int PROCESSING = 1002; // 处理中

    @InjectView(R.id.iv_buy_status)
    ImageView iv_buy_status;
    @InjectView(R.id.buy_status)
    TextView tv_buy_status;
    @InjectView(R.id.buy_product)
    TextView tv_buy_product;
    @InjectView(R.id.sure)
    Button btn_sure;
    @InjectView(R.id.goon)
    Button btn_goon;

    /**
     * Stays 0 only when no intent is present; a missing amount extra gives -1.
     */
    private long money = 0;
    private String productName;
    private String errorMessage;

    // 供外部监听类打开交易明细页面
    public static void openTradingDetail(BuyNoticeActivity activity) {
        activity.startTradingDetailActivity();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);

        setLeftIcon(0);
        setRightIcon(0);
        setRightText(getResources().getString(R.string.done));
        // The done button lives in the action bar's custom view, so it can only be looked up after
        // setupActionBar and setRightText have run.
        TextView doneBtn = (TextView) getActionBar().getCustomView().findViewById(R.id.right_accomplish);
        doneBtn.setOnClickListener(new BuyNoticeDoneClickListener(this));

        setContentView(R.layout.activity_buy_notice);
        // Injection must come before updateStatus, which writes to the bound views.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            money = intent.getLongExtra(MONEY, -1);
            productName = intent.getStringExtra(PRODUCT_NAME);
            errorMessage = intent.getStringExtra(ERRORMESSAGE);
            updateStatus(intent.getIntExtra(STATE, SUCCESS)); // 默认为成功，若有失败需要显示的再手动设置
        }
    }

    /**
     * The amount is formatted once into the template and again on its own so it can be located:
     * text before its first occurrence is drawn in color_3, and everything from it to the end is
     * drawn in red. For example, if the formatted amount starts at index 10, characters 0 to 9
     * take color_3 and index 10 onward takes red.
     */
    private CharSequence buildStatusMessage() {
        String text = getResources().getString(R.string.buy_value_notice, productName, NumberUtils.scaleLargeNumber(money, 2, true));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        String temp = NumberUtils.scaleLargeNumber(money, 2, true);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3)), 0, text.indexOf(temp), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), text.indexOf(temp), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void startTradingDetailActivity() {
        Intent intent = new Intent(this, InvestmentTradingDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 根据购买状态更新页面
     */
    private void updateStatus(int statusCode) {
        // An unknown code matches no case and leaves the layout's own icon, texts and buttons.
        switch (statusCode) {
            case SUCCESS:
                iv_buy_status.setImageResource(R.drawable.buy_msg_success);
                tv_buy_status.setText(R.string.buy_success);
                tv_buy_product.setText(buildStatusMessage());

                btn_sure.setText(R.string.open_buy_product);
                btn_goon.setText(R.string.goon_buy);
                btn_sure.setOnClickListener(new OpenProductClickListener(this));
                btn_goon.setOnClickListener(new ContinueBuyClickListener(this));
                break;
            case FAIL:
                iv_buy_status.setImageResource(R.drawable.buy_msg_fail);
                tv_buy_status.setText(R.string.buy_fail);
                // An empty or null error message falls back to the generic failure text.
                if(TextUtils.isEmpty(errorMessage)) {
                    tv_buy_product.setText(R.string.wait_to_buy);
                } else {
                    tv_buy_product.setText(errorMessage);
                }

                btn_sure.setText(R.string.re_buy);
                btn_sure.setOnClickListener(new RebuyClickListener(this));
                // Only one action remains after a failure, so the second button is removed from
                // the layout with GONE rather than just hidden.
                btn_goon.setVisibility(View.GONE);
                break;
            case PROCESSING:
                iv_buy_status.setImageResource(R.drawable.buy_msg_handle);
                tv_buy_status.setText(R.string.buy_processing);
                if(TextUtils.isEmpty(errorMessage)) {
                    tv_buy_product.setText(R.string.buy_processing2);
                } else {
                    tv_buy_product.setText(errorMessage);
                }

                btn_sure.setText(R.string.open_buy_product);
                // Processing reuses the success label on the first button but routes its click to
                // a separate listener.
                btn_sure.setOnClickListener(new ProcessingClickListener(this));
                btn_goon.setVisibility(View.GONE);
                break;
        }
    }
}
