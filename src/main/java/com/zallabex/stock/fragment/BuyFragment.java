/*
 * Drives the purchase form for one product. onCreateView inflates the form once and reuses it,
 * reloads the user's saved cards and sets the hints. A BankSelectEvent then picks either a saved
 * card, which hides the card and phone fields, or a new bank, which shows them. Tapping next asks
 * BuyActivity.verify, and on success submitBuy sends buyProduct with either the saved card id or
 * the new bank's id, number and phone. A successful response opens a MessageCertifyDialog,
 * deferred to onStart while the activity's saved flag is set, and the submitting flag blocks
 * repeat orders until the request ends.
 */
package com.zallabex.stock.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.BuyActivity;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.RiskDescAgreementActivity;
import com.zallabex.stock.event.BankSelectEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Bank;
import com.zallabex.stock.network.model.Trading;
import com.zallabex.stock.network.model.UsedBank;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.InputItem;
import com.zallabex.stock.widget.MessageCertifyDialog;
import com.zallabex.stock.widget.listener.CannotNullTextWatcher;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends BaseFragment {

    /**
     * The fields down to tvHelp are assigned by BuyFragment$$ViewInjector when onCreateView
     * injects the root view, and are null before that.
     */
    @InjectView(R.id.input_item_money)
    public InputItem inputItemMoney;
    @InjectView(R.id.input_item_bank)
    public InputItem inputItemBank;
    @InjectView(R.id.input_item_card_number)
    public InputItem inputItemCardNumber;
    @InjectView(R.id.input_item_phone_number)
    public InputItem inputItemPhoneNumber;
    @InjectView(R.id.knowed_zallabex_agreement)
    public CheckBox cbKnowed;
    @InjectView(R.id.zallabex_agreement)
    TextView tv_protocol;
    @InjectView(R.id.risk_agreement)
    TextView tv_protocol1;
    @InjectView(R.id.next)
    public Button btnNext;
    @InjectView(R.id.clickCatcher)
    View clickCatcher;
    @InjectView(R.id.bind_mobile_notice)
    TextView tvBindMobileNotice;
    @InjectView(R.id.help_string)
    TextView tvHelp;

    /**
     * productId goes into buyProduct, trackEvent and the dialog data; productName goes into the
     * dialog data. Neither is assigned inside this class.
     */
    public String productId;
    public String productName;
    public String contractUrl;
    public double maxBuyableMoney = 1000000;
    /**
     * Shown in the money hint after a cast to int, so 100.0 appears as 100 and 99.5 would appear
     * as 99.
     */
    public double minBuyMoney = 100;

    /**
     * Holds a dialog that was built while BuyActivity.saved was true. onStart shows it and clears
     * this field, so it is shown at most once.
     */
    private MessageCertifyDialog pendingDialog = null;

    /**
     * A one-shot request to show the bind-phone notice. onCreateView reads it and resets it to
     * false, so later re-creations of the view hide the notice.
     */
    public boolean showBindNotice = false;

    /**
     * Replaced wholesale by the server's list in loadUsedBanks. A failed request leaves the
     * previous value, which starts as an empty list.
     */
    public List<UsedBank> usedBanks = new ArrayList<>();
    /**
     * submitBuy checks selectedUsedBank first. Choosing a new bank clears selectedUsedBank, but
     * choosing a saved card leaves selectedBank untouched, so the saved card wins whenever both
     * are set.
     */
    private Bank selectedBank;
    private UsedBank selectedUsedBank;
    private View rootView;
    /**
     * Supplied through setLoadingWindowListener. While it is null, the loading helpers do nothing
     * and the certify dialog receives null as its listener.
     */
    private BuyActivity.LoadingWindowListener loadingWindowListener;

    /**
     * True from the start of submitBuy until the request fails or the certify dialog is built; it
     * keeps a double tap from placing a second order.
     */
    private boolean submitting = false;

    /**
     * Enables btnNext with the green background, or disables it with the forbidden background,
     * whenever the watcher reports on the edit texts registered in setupListeners. btnNext is
     * already injected by then, because registration happens after inject.
     */
    private CannotNullTextWatcher textWatcher = new CannotNullTextWatcher(new CannotNullTextWatcher.CannnotNullTextViewWatcherListener() {
        @Override
        public void enable(boolean enable) {
            if (enable) {
                btnNext.setEnabled(true);
                btnNext.setBackgroundResource(R.drawable.btn_bg_green);
            } else {
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.drawable.buy_btn_forbid_bg);
            }
        }
    });

    public BuyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated, injected and wired up only once per fragment instance; later
        // calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy, container, false);
            ButterKnife.inject(this, rootView);
            setupListeners();
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before it is returned for a new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every call, so returning to the form refreshes the saved-card list.
        loadUsedBanks();
        if (showBindNotice) {
            User user = AppContext.INSTANCE.getUser();
            // The notice appears only when the user has a mobile number on record; otherwise it
            // stays hidden even though it was requested.
            if (user != null && user.mobile != null) {
                tvBindMobileNotice.setVisibility(View.VISIBLE);
                tvBindMobileNotice.setText(getActivity().getString(R.string.bind_phone_notice));
            } else {
                tvBindMobileNotice.setVisibility(View.GONE);
            }
            showBindNotice = false;
        } else {
            tvBindMobileNotice.setVisibility(View.GONE);
        }
        // The agreement box is re-checked each time the view is created.
        cbKnowed.setChecked(true);
        updateHints();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows a dialog that showCertifyDialog had to defer, now that the fragment is started
        // again.
        if (pendingDialog != null) {
            pendingDialog.show(getActivity().getFragmentManager(), "");
            pendingDialog = null;
        }
    }

    private void updateHints() {
        inputItemMoney.setPasteable(false);

        // Resource lookups need an attached activity, so the hints are set only while getActivity
        // is non-null.
        if (getActivity() != null) {
            inputItemMoney.setContentHint(getResources().getString(R.string.buy_value_hint_notice, (int) minBuyMoney));
            inputItemBank.setContentHint(getResources().getString(R.string.select_bank));
            inputItemBank.getEdittext().setHintTextColor(getResources().getColor(R.color.color_c));
        }
    }

    /**
     * Shows the loading window for the request and hides it on both success and error, so the
     * window never stays open after the call.
     */
    private void loadUsedBanks() {
        showLoadingWindow();
        HttpManager.getInstance().usedBankList(
                new Response.Listener<List<UsedBank>>() {
                    @Override
                    public void onResponse(List<UsedBank> usedBanks) {
                        hideLoadingWindow();
                        BuyFragment.this.usedBanks = usedBanks;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoadingWindow();
                    }
                }
        );
    }

    /**
     * Hides or shows both the card and phone items and their inner edit texts; a saved card needs
     * neither field.
     */
    private void setBankFieldsVisibility(int visibility) {
        inputItemCardNumber.setVisibility(visibility);
        inputItemPhoneNumber.setVisibility(visibility);
        inputItemPhoneNumber.getEdittext().setVisibility(visibility);
        inputItemCardNumber.getEdittext().setVisibility(visibility);
    }


    @Subscribe
    public void setSelectBank(BankSelectEvent event) {
        // A null bank means the event was built from a UsedBank.
        if (event.bank == null) {
            selectedUsedBank = event.usedBank;
            if (getActivity() != null) {
                // The hint is the bank name followed by the card's last four characters; for a
                // card_number of "6222001234" the formatted argument is "1234".
                inputItemBank.setContentHint(selectedUsedBank.bank.name + getResources().getString(R.string.used_bank_account, selectedUsedBank.card_number.substring(selectedUsedBank.card_number.length() - 4)));
                inputItemBank.getEdittext().setHintTextColor(getResources().getColor(R.color.color_blue));
            }
            setBankFieldsVisibility(View.GONE);
        } else {
            selectedUsedBank = null;
            // selectedUsedBank is cleared, so submitBuy falls through to the new-bank branch with
            // this bank.
            selectedBank = event.bank;

            inputItemBank.setContentHint(event.bank.name);
            if (getActivity() != null) {
                inputItemBank.getEdittext().setHintTextColor(getResources().getColor(R.color.color_blue));
            }
            setBankFieldsVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears all four inputs when the fragment detaches, so a reused root view starts empty.
        inputItemMoney.setContent("");
        inputItemPhoneNumber.setContent("");
        inputItemCardNumber.setContent("");
        inputItemBank.setContent("");
    }

    private void setupHelpText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("24小时客服电话:");
        SpannableString spannableString = new SpannableString("400 000 0000");
        // tapping the hotline number opens the dialer
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(spannableString);
        tvHelp.setText(sb);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupListeners() {
        setupHelpText();
        // Only swaps the checkbox drawable and the button background; the button's enabled state
        // is left to textWatcher.
        cbKnowed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    cbKnowed.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_default));
                    btnNext.setBackgroundResource(R.drawable.btn_bg_green);
                } else {
                    cbKnowed.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_press));
                    btnNext.setBackgroundResource(R.drawable.buy_btn_forbid_bg);
                }
            }
        });
        // Tapping outside the inputs moves focus to the catcher view and hides the soft keyboard.
        clickCatcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        inputItemPhoneNumber.setRightImgClickListener(new InputItem.OnRightImgClickListener() {
            @Override
            public void onClick() {
            }
        });


        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.showUserAgreement(getActivity());
            }
        });

        tv_protocol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), RiskDescAgreementActivity.class));
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // verify is defined on BuyActivity, so this fragment must be hosted by BuyActivity
                // or the cast throws.
                if (((BuyActivity) getActivity()).verify()) {
                    submitBuy();
                }
            }
        });

        // Registers the three typed inputs with the watcher; the bank item is not registered.
        textWatcher.addView(inputItemCardNumber.getEdittext());
        textWatcher.addView(inputItemPhoneNumber.getEdittext());
        textWatcher.addView(inputItemMoney.getEdittext());
    }

    private void submitBuy() {
        // Drops repeat taps while an order request is still outstanding.
        if (submitting) {
            return;
        }

        submitting = true;
        final String moneyValue = inputItemMoney.getContent();
        ((BuyActivity) getActivity()).saved = false;

        // A selected saved card takes precedence over a selected new bank.
        if (selectedUsedBank != null) {
            showLoadingWindow();
            // For a saved card, the bank id, card number and phone are sent as null, and the card
            // is identified only by card_id.
            HttpManager.getInstance().buyProduct(
                    productId,
                    moneyValue,
                    null,
                    null,
                    null,
                    selectedUsedBank.card_id,
                    new Response.Listener<Trading>() {
                        @Override
                        public void onResponse(Trading trading) {
                            // The card number handed to the dialog comes from the saved card, not
                            // from the hidden card field.
                            showCertifyDialog(productId, inputItemBank.getContent(), selectedUsedBank.card_number, productName, inputItemPhoneNumber.getContent(), moneyValue, trading.tradingId);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Hides the loading window and clears submitting so the user can
                            // retry. The log shows the response body when there is one, and
                            // otherwise the error's text.
                            hideLoadingWindow();
                            submitting = false;
                            Log.i("PLL", "error:" + (error.networkResponse != null ? new String(error.networkResponse.data) : String.valueOf(error)));
                            ToastUtils.show(getActivity(), String.format("投资失败："), Toast.LENGTH_LONG);
                        }
                    }

            );
        } else if (selectedBank != null) {
            showLoadingWindow();
            // Spaces are stripped before sending, so "6222 0012 3456" is sent as "622200123456".
            // The same stripped values are passed to the dialog.
            final String bankNumber = inputItemCardNumber.getContent().replace(" ", "");
            final String phoneNumber = inputItemPhoneNumber.getContent().replace(" ", "");
            HttpManager.getInstance().buyProduct(
                    productId,
                    moneyValue,
                    selectedBank.id,
                    bankNumber,
                    phoneNumber,
                    null,
                    new Response.Listener<Trading>() {
                        @Override
                        public void onResponse(Trading trading) {
                            showCertifyDialog(productId, inputItemBank.getContent(), bankNumber, productName, phoneNumber, moneyValue, trading.tradingId);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoadingWindow();
                            submitting = false;
                            Log.i("PLL", "error:" + (error.networkResponse != null ? new String(error.networkResponse.data) : String.valueOf(error)));
                            ToastUtils.show(getActivity(), String.format("投资失败："), Toast.LENGTH_LONG);
                        }
                    }

            );
        }
    }

    private void showCertifyDialog(String productId, String bankName, String bankNumber, String proName, String phoneNumber, String money, String trading_id) {
        // Closes the loading window that submitBuy opened before the dialog appears.
        hideLoadingWindow();

        MessageCertifyDialog messageCertifyDialog = MessageCertifyDialog.newInstance(new DataToDialog(productId, bankName, bankNumber, proName, phoneNumber, money, trading_id));
        messageCertifyDialog.setLoadingWindowListener(loadingWindowListener);
        // While BuyActivity.saved is true, the dialog is kept in pendingDialog and shown from
        // onStart instead of now.
        if (((BuyActivity) getActivity()).saved) {
            pendingDialog = messageCertifyDialog;
        } else {
            messageCertifyDialog.show(getActivity().getFragmentManager(), "");
        }
        // submitting is cleared only after the dialog is built, so no second order can start in
        // between.
        submitting = false;
        // money is parsed with Long.valueOf, so an amount of "500" is reported as an event value
        // of 500.
        trackEvent("OrderCreated", productId, Long.valueOf(money));
    }

    /**
     * Sends a Google Analytics event in the category Investment through mTracker, which this class
     * does not declare.
     */
    private void trackEvent(String action, String label, long value) {
        Log.v("TAG", "action = " + action + " label = " + label + " value = " + value);
        Tracker tracker = mTracker;
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Investment").setAction(action).setLabel(label).setValue(value);
        tracker.send(builder.build());
    }

    public void setLoadingWindowListener(BuyActivity.LoadingWindowListener listener) {
        this.loadingWindowListener = listener;
    }

    /**
     * Both helpers pass null to the listener and do nothing when no listener has been set.
     */
    private void showLoadingWindow() {
        if (loadingWindowListener != null) {
            loadingWindowListener.showLoadingWindow(null);
        }
    }

    private void hideLoadingWindow() {
        if (loadingWindowListener != null) {
            loadingWindowListener.hideLoadingWindow(null);
        }
    }

    /**
     * Serializable bundle of the order values passed to MessageCertifyDialog.newInstance;
     * tradingId is the id returned by buyProduct.
     */
    public static class DataToDialog implements Serializable {
        public String proId;
        public String bank;
        public String bankNumber;
        public String proName;
        public String phoneNumber;
        public String moneyValue;
        public String tradingId;

        public DataToDialog(String proId, String bank, String bankNumber, String proName, String phoneNumber, String moneyValue, String tradingId) {
            this.proId = proId;
            this.bank = bank;
            this.bankNumber = bankNumber;
            this.proName = proName;
            this.phoneNumber = phoneNumber;
            this.moneyValue = moneyValue;
            this.tradingId = tradingId;
        }
    }

}
