/*
 * Shows a dialog that asks for the SMS code sent for a purchase, lets the user submit it or ask
 * for a new one, and holds off resending with a 60-second countdown. newInstance packs the
 * purchase data into the arguments, onCreateView unpacks it into fields, and initViews wires the
 * buttons and starts the countdown at once. A TimerTask scheduled every second drives the
 * countdown, and updateCountdown turns the elapsed time into button text that it posts to the UI
 * thread. Network calls go through HttpManager with listener objects, and the static accessors
 * expose this dialog's private state and methods to those listener classes.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.BuyActivity;
import com.zallabex.stock.ZallaBexApplication;
import com.zallabex.stock.R;
import com.zallabex.stock.fragment.BuyFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.listener.CannotNullTextWatcher;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CountdownTask;
import unnamed.UpdateResendRunnable;
import unnamed.DialogKeyListener;
import unnamed.ResendClickListener;
import unnamed.DoneClickListener;
import unnamed.DismissClickListener;
import unnamed.ConfirmSuccessListener;
import unnamed.ConfirmErrorListener;
import unnamed.ResendSuccessListener;
import unnamed.ResendErrorListener;

public class MessageCertifyDialog extends DialogFragment {

    @InjectView(R.id.message_certify_title) TextView tv_message_certify_title;
    @InjectView(R.id.certify_notice) TextView tv_certify_notice;

    @InjectView(R.id.close) ImageView img_close;
    @InjectView(R.id.et_code) EditText et_code;

    @InjectView(R.id.btn_resend) public Button btn_resend;
    @InjectView(R.id.btn_done) public Button btn_done;

    private Timer timer;
    private TimerTask timerTask;

    private String resendSmsText;
    private String resendText;

    private View rootView;

    private Date startTime;
    private String proId;
    private long moneyValue;
    private String proName;
    private String bank;
    private String bankNumber;
    private String phoneNumber;

    private String tradingId;

    private boolean sending = false;

    protected Tracker mTracker;

    /**
     * Drives the done button from et_code, the only view registered (in initViews). The button is
     * enabled with the active background once the text is complete, and disabled with the gray
     * background otherwise.
     */
    private CannotNullTextWatcher textWatcher = new CannotNullTextWatcher(new CannotNullTextWatcher.Callbacks() {
        @Override
        public void onSetAllEditTextComplete() {
            btn_done.setEnabled(true);
            btn_done.setTextColor(getResources().getColor(R.color.color_1));
            btn_done.setBackgroundResource(R.drawable.button_bg_1);
        }

        @Override
        public void onChanged(boolean value) {
            btn_done.setEnabled(value);
            btn_done.setTextColor(getResources().getColor(R.color.color_1));
            btn_done.setBackgroundResource(value ? R.drawable.button_bg_1 : R.drawable.button_bg_observer_gray);
        }

        @Override
        public void onEditTextNotEmpty() {
            btn_done.setEnabled(false);
            btn_done.setTextColor(getResources().getColor(R.color.color_1));
            btn_done.setBackgroundResource(R.drawable.button_bg_observer_gray);
        }
    });

    // Static accessors for the dialog's listener classes.
    public static Date getStartTime(MessageCertifyDialog dialog) {
        return dialog.startTime;
    }

    public static void updateCountdown(MessageCertifyDialog dialog, Long timePassed) {
        dialog.updateCountdown(timePassed);
    }

    public static void startCountdown(MessageCertifyDialog dialog) {
        dialog.startCountdown();
    }

    public static void requestResend(MessageCertifyDialog dialog) {
        dialog.resendSms();
    }

    public static void submitCode(MessageCertifyDialog dialog) {
        dialog.confirmCode();
    }

    public static void setResendTextColor(MessageCertifyDialog dialog, boolean enabled) {
        dialog.setResendTextColor(enabled);
    }

    /**
     * This is the only place sending is cleared. confirmCode and resendSms refuse new requests
     * until it is set back to false.
     */
    public static void setSending(MessageCertifyDialog dialog, boolean sending) {
        dialog.sending = sending;
    }

    public static void hideLoading(MessageCertifyDialog dialog) {
        dialog.hideLoading();
    }

    /**
     * The event is labelled with the product id and valued at the amount bought.
     */
    public static void sendTrackEvent(MessageCertifyDialog dialog, String action) {
        dialog.sendTrackEvent(action, dialog.proId, dialog.moneyValue);
    }

    public static String getProName(MessageCertifyDialog dialog) {
        return dialog.proName;
    }

    public static long getMoneyValue(MessageCertifyDialog dialog) {
        return dialog.moneyValue;
    }

    /**
     * The data travels as a Serializable under the key DIAGLOGDATA, and onCreateView reads it back
     * with the same spelling, so the two strings must stay identical.
     */
    public static MessageCertifyDialog newInstance(BuyFragment.DataToDialog data) {
        MessageCertifyDialog f = new MessageCertifyDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIAGLOGDATA", data);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is a BaseActivity whose application is a ZallaBexApplication;
        // any other host throws ClassCastException here.
        ZallaBexApplication myApp = ((ZallaBexApplication) ((BaseActivity) getActivity()).getApplication());
        mTracker = myApp.getDefaultTracker();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before the dialog's content is set, so it is done
        // here. Touches outside the dialog are ignored, which leaves closing to the close button,
        // the key listener or code.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE );
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_certify_dialog, container, false);
        ButterKnife.inject(this, rootView);
        BuyFragment.DataToDialog data = (BuyFragment.DataToDialog) getArguments().get("DIAGLOGDATA");
        proId = data.proId;
        bank = data.bank;
        bankNumber = data.bankNumber;
        phoneNumber = data.phoneNumber;
        proName = data.proName;
        moneyValue = Long.valueOf(data.moneyValue);
        tradingId = data.tradingId;
        initViews();
        return rootView;
    }

    private void initViews() {

        // The title shows the bank and only the last four digits of the card. For bankNumber
        // "6222001234" (length 10), showNum is 6 and substring(6) gives "1234". A number shorter
        // than four digits is shown whole because of Math.max(0, ...).
        int bankNumLen = bankNumber.length();
        int showNum = bankNumLen - 4;
        tv_message_certify_title.setText(getString(R.string.message_certify_title, bank, bankNumber.substring(Math.max(0, showNum))));
        tv_certify_notice.setVisibility(View.INVISIBLE);
        btn_resend.setOnClickListener(new ResendClickListener(this));
        btn_done.setOnClickListener(new DoneClickListener(this));
        img_close.setOnClickListener(new DismissClickListener(this));
        resendSmsText = getString(R.string.resend_sms);
        resendText = getString(R.string.resend);
        startCountdown();
        textWatcher.addView(et_code);
    }

    private void confirmCode() {

        String code = et_code.getText().toString();
        // An empty code only shows a toast. A non-empty code is sent only when no other request is
        // in flight, so repeated taps on done send one request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getActivity(), getString(R.string.code_not_null));
        } else {
            if(!sending) {
                sending = true;
                showLoading();
                HttpManager.getInstance().confirmValidationCode(tradingId, code, new ConfirmSuccessListener(this), new ConfirmErrorListener(this));
            }
        }
    }

    private void sendTrackEvent(String action, String label, long values) {
        Tracker t = mTracker;
        String tag = "TAG";
        Log.v(tag, "action = " + action + " label = " + label + " value = " + values);
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Investment")
                .setAction(action)
                .setLabel(label)
                .setValue(values)
                .build());
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Stops the countdown before the dialog goes away, so no more ticks run against a
        // dismissed dialog.
        resetResendButton(false);
        super.onDismiss(di);
    }

    private void resendSms() {
        if(!sending) {
            sending = true;
            showLoading();
            // This is guarded by sending in the same way as confirmCode. The resend button is
            // disabled at once so it cannot be tapped again while the request runs.
            btn_resend.setEnabled(false);
            HttpManager.getInstance().resendSms(tradingId, new ResendSuccessListener(this), new ResendErrorListener(this));
        }
    }

    private void startCountdown() {
        // Any earlier task and timer are cancelled first, so a restart after a resend leaves one
        // task ticking and startTime counts from the new send.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        tv_certify_notice.setVisibility(View.VISIBLE);

        // Resources cannot be read without an attached activity, so a fixed gray and a fixed text
        // are used in that case. Otherwise the notice shows the last four digits of phoneNumber,
        // or all of it if it is shorter.
        if (getActivity() != null) {
            tv_certify_notice.setTextColor(getResources().getColor(R.color.color_9));
            tv_certify_notice.setText(String.format(getResources().getString(R.string.certify_code), phoneNumber.substring(Math.max(phoneNumber.length() - 4, 0))));
        } else {
            tv_certify_notice.setTextColor(Color.parseColor("#999999"));
            tv_certify_notice.setText("已发送验证码");
        }

        startTime = new Date();
        timer = new Timer();

        btn_resend.setEnabled(false);

        timerTask = new CountdownTask(this);

        // The first run is immediate. Later runs come every 1000 ms at a fixed rate on the Timer's
        // own thread, not the UI thread.
        timer.scheduleAtFixedRate(timerTask, new Date(), 1000);
    }

    private void resetResendButton(boolean enabled) {
        // Unlike startCountdown, this also nulls timer and timerTask, so a later startCountdown
        // finds nothing to cancel.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        btn_resend.setEnabled(enabled);
        setResendTextColor(enabled);
        btn_resend.setText("重发");
    }

    // Resending is allowed again 60 seconds after the code was sent
    private void updateCountdown(Long timePassed) {
        // timePassed is unboxed here, so it must not be null. Taking it in milliseconds: at 15300
        // the remaining time is 44700, which gives the label "44" followed by resendSmsText and
        // keeps the button disabled. From 60000 on the remaining time is at most zero, so the
        // label is resendText and the button is enabled.
        Long time = (Long) (60 * 1000 - timePassed);

        // Ticks that arrive after the fragment has left its activity are dropped. The view change
        // is posted through runOnUiThread because the caller may be on the Timer thread.
        if (!this.isDetached() && this.isAdded()) {
            String resendSmsText = time > 0 ? ((int) (time / 1000) + this.resendSmsText) : this.resendText;
            boolean enabled = time <= 0;
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new UpdateResendRunnable(this, enabled, resendSmsText));
            }
        }
    }

    private void setResendTextColor(boolean enabled) {
        // Does nothing when detached, since the colours come from the activity's resources.
        if (getActivity() != null) {
            int textColor = enabled ? getActivity().getResources().getColor(R.color.sms_code_resend_border) : getActivity().getResources().getColor(R.color.color_9);
            btn_resend.setTextColor(textColor);
        }
    }

    /**
     * Optional hook for a loading overlay. When it is not set, showLoading and hideLoading do
     * nothing.
     */
    private BuyActivity.LoadingWindowListener loadingListener;

    public void setLoadingWindowListener(BuyActivity.LoadingWindowListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    private void showLoading() {
        if (loadingListener != null) {
            loadingListener.showLoadingWindow(this);
        }
    }

    private void hideLoading() {
        if (loadingListener != null) {
            loadingListener.hideLoadingWindow(this);
        }
    }
}
