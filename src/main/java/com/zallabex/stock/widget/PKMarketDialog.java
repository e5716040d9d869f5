/*
 * Shows a dialog that compares the account's return with a market return over a chosen period and
 * marks the outcome as win, fail or draw. newInstance stores the real-account flag and the Account
 * in the arguments, and onCreate reads them back. onCreateView binds the views, sets the icons,
 * hides every tab except today for real accounts, and selects the today tab. selectTab checks one
 * tab and calls showContrast, which either renders from contrastCache or calls fetchContrast to
 * request that period. The request's callbacks and the click listener all receive this dialog, so
 * selectedPeriod and contrastCache are public state open to them.
 */
package com.zallabex.stock.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.PKMarket;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import unnamed.ContrastCallback;
import unnamed.ContrastErrorCallback;
import unnamed.DialogClickListener;

public class PKMarketDialog extends DialogFragment {
    @InjectView(R.id.close)
    ImageView mIVClose;
    @InjectView(R.id.me_icon)
    SimpleDraweeView mIcon;
    @InjectView(R.id.me_icon1)
    SimpleDraweeView marketIcon;


    @InjectView(R.id.fl_all_container)
    FrameLayout fl_all_container;
    @InjectView(R.id.ctv_all)
    public CheckedTextView ctv_all;
    @InjectView(R.id.fl_year_container)
    FrameLayout fl_year_container;
    @InjectView(R.id.ctv_year)
    public CheckedTextView ctv_year;
    @InjectView(R.id.fl_month_container)
    FrameLayout fl_month_container;
    @InjectView(R.id.ctv_month)
    public CheckedTextView ctv_month;
    @InjectView(R.id.fl_today_container)
    FrameLayout fl_today_container;
    @InjectView(R.id.ctv_today)
    public CheckedTextView ctv_today;


    @InjectView(R.id.my_uppercent)
    TextView selfProportion;
    @InjectView(R.id.market_uppercent)
    TextView marketProportion;
    @InjectView(R.id.pk_result)
    ImageView pkResult;

    /**
     * This is set only from the arguments in onCreate. When true, onCreateView leaves only the
     * today tab visible.
     */
    private boolean isReal = false;
    Account account;
    private View dialogView;
    /**
     * These are the argument keys shared by newInstance, which writes them, and onCreate, which
     * reads them.
     */
    public static final String ISREAL = "PK.isreal";
    public static final String ACCOUNT = "PK.account";

    /**
     * These are period keys. They are passed to the contrast request and used as keys in
     * contrastCache.
     */
    public static final String DAY = "day";
    public static final String TOTAL = "total";
    public static final String MONTH = "month";
    public static final String YEAR = "year";

    /**
     * This holds the last period passed to showContrast, even while its data is still being
     * fetched.
     */
    public String selectedPeriod;

    /**
     * Maps a period key to its fetched comparison. showContrast only reads it, and an entry here
     * skips the network request for that period.
     */
    public HashMap<String,PKMarket> contrastCache = new HashMap<>();

    /**
     * A single listener instance serves the close button and all four tab containers, which are
     * wired in onCreateView.
     */
    private View.OnClickListener clickListener = new DialogClickListener(this);

    // Entry points for the click listener and the contrast callbacks
    public static void selectTabOf(PKMarketDialog dialog, CheckedTextView view) {
        dialog.selectTab(view);
    }

    public static void showContrastOf(PKMarketDialog dialog, String period) {
        dialog.showContrast(period);
    }

    /**
     * Use this factory to create the dialog, because onCreate reads both values from the arguments
     * it sets.
     */
    public static PKMarketDialog newInstance(boolean isReal,Account account){
        PKMarketDialog pkMarketDialog = new PKMarketDialog();
        Bundle args = new Bundle();
        args.putBoolean(ISREAL, isReal);
        args.putParcelable(ACCOUNT,account);
        pkMarketDialog.setArguments(args);
        return pkMarketDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This depends on the arguments bundle set by newInstance.
        isReal = bundle.getBoolean(ISREAL);
        account = bundle.getParcelable(ACCOUNT);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires window features to be requested before the content is added, which is
        // why this happens here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The fully transparent window background lets only the inflated layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.pkmarket_dialog, container, false);
        // This must run before any bound field is touched. The listener and icon calls below would
        // otherwise dereference null fields.
        ButterKnife.inject(this, dialogView);
        mIVClose.setOnClickListener(this.clickListener);
        fl_all_container.setOnClickListener(this.clickListener);
        fl_today_container.setOnClickListener(this.clickListener);
        fl_year_container.setOnClickListener(this.clickListener);
        fl_month_container.setOnClickListener(this.clickListener);
        // The avatar is loaded only when a user is present. Otherwise mIcon keeps whatever the
        // layout gives it.
        User user = AppContext.INSTANCE.getUser();
        if (user != null) {
            this.mIcon.setImageURI(Uri.parse(user.avatar));
        }
        // The broker type chooses which of the two label strings is drawn on the market icon. Both
        // use the same red and white colours.
        if(account!=null){
            if(account.broker.isChinaBrokerAccount()){
                this.marketIcon.setBackgroundDrawable(ViewUtils.getmarketIcon(getActivity().getResources().getColor(R.color.color_red),getActivity().getResources().getColor(R.color.color_white),"上证指数"));
            }else {
                this.marketIcon.setBackgroundDrawable(ViewUtils.getmarketIcon(getActivity().getResources().getColor(R.color.color_red),getActivity().getResources().getColor(R.color.color_white),"纳斯达克"));
            }
        }

        // A real account can compare only the current day. A non-real account gets all four
        // periods.
        if(isReal) {
            fl_today_container.setVisibility(View.VISIBLE);
            fl_month_container.setVisibility(View.GONE);
            fl_year_container.setVisibility(View.GONE);
            fl_all_container.setVisibility(View.GONE);
        } else {
            fl_today_container.setVisibility(View.VISIBLE);
            fl_month_container.setVisibility(View.VISIBLE);
            fl_year_container.setVisibility(View.VISIBLE);
            fl_all_container.setVisibility(View.VISIBLE);
        }

        // This opens on the day period. selectTab does nothing if ctv_today is already checked, so
        // it only starts a contrast when that tab begins unchecked.
        selectTab(this.ctv_today);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Selecting the tab that is already checked is ignored, so repeated clicks trigger no reload.
     */
    private void selectTab(CheckedTextView checkedTextView){
        if(!checkedTextView.isChecked()) {
            ctv_today.setChecked(false);
            ctv_month.setChecked(false);
            ctv_year.setChecked(false);
            ctv_all.setChecked(false);
            // All four tabs are unchecked first and then only the matched one is checked, so
            // exactly one stays checked. An id outside these cases leaves all four unchecked and
            // shows nothing.
            switch (checkedTextView.getId()){
                case R.id.ctv_today:
                    ctv_today.setChecked(true);
                    showContrast(DAY);
                    break;
                case R.id.ctv_month:
                    ctv_month.setChecked(true);
                    showContrast(MONTH);
                    break;
                case R.id.ctv_year:
                    ctv_year.setChecked(true);
                    showContrast(YEAR);
                    break;
                case R.id.ctv_all:
                    ctv_all.setChecked(true);
                    showContrast(TOTAL);
                    break;
            }
        }
    }



    private void showContrast(String period) {
        // This is assigned before the cache check because fetchContrast reads this field as the
        // period it requests.
        selectedPeriod = period;

        if (contrastCache.containsKey(period)) {
            PKMarket pkMarket = contrastCache.get(period);
            // The proportions are stored as fractions and scaled to percent for display. For
            // example, 0.0151 is shown from 1.51.
            selfProportion.setText(NumberUtils.formatPercentageWithType(pkMarket.accountProportion * 100));
            marketProportion.setText(NumberUtils.formatPercentageWithType(pkMarket.marketProportion * 100));

            // The win, fail or draw decision compares values rounded to two decimals half-up,
            // which matches the precision shown. For example, 0.01231 and 0.01229 both become
            // 1.23, so the result is a draw even though the raw values differ.
            BigDecimal bigDecimalAccountProportion = BigDecimal.valueOf(pkMarket.accountProportion * 100).setScale(2, RoundingMode.HALF_UP);
            BigDecimal bigDecimalMarketProportion = BigDecimal.valueOf(pkMarket.marketProportion * 100).setScale(2, RoundingMode.HALF_UP);
            // For example, 1.51 minus 1.49 gives about 0.02, so the sign is positive and the win
            // image is shown.
            float proportion = bigDecimalAccountProportion.floatValue() - bigDecimalMarketProportion.floatValue();

            if (proportion < 0) {
                pkResult.setImageResource(R.drawable.fail);
            } else if (proportion > 0) {
                pkResult.setImageResource(R.drawable.win);
            } else {
                pkResult.setImageResource(R.drawable.draw);
            }


        } else {
            // On a cache miss nothing on screen changes here. The views keep showing the previous
            // period until the callbacks act.
            fetchContrast(period);
        }
    }

    private void fetchContrast(String period) {
        // This passes the field selectedPeriod as the query and period to ContrastCallback. These
        // are equal because showContrast sets the field just before calling this.
        HttpManager.getInstance().getContrasts(account.id, selectedPeriod, new ContrastCallback(this,period), new ContrastErrorCallback(this));
    }
}
