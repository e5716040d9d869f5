/*
 * Shows a dialog with the current user's avatar and name, a button to open a trading account, and
 * buttons leading to the A-share and US-share flows. The callbacks for those two flows are
 * Serializable, so newInstance can put them in the arguments and onCreate can read them back.
 * initViews fills in the user data, creates the loading window and registers an accounts-update
 * listener with TradingAccountManager, which onDestroyView removes again. The static accessors
 * expose the callbacks, the accountOpening flag, the error listener and the loading window to the
 * listener classes.
 */
package com.zallabex.stock.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.User;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;

import unnamed.AccountsUpdateListener;
import unnamed.OpenErrorListener;
import unnamed.OpenAccountClickListener;
import unnamed.DismissClickListener;
import unnamed.GotoAClickListener;
import unnamed.GotoUsClickListener;

public class OpenAccountDialog extends DialogFragment {

    @InjectView(R.id.openAccount) public Button openAccount;
    @InjectView(R.id.close) public ImageView close;
    @InjectView(R.id.name) public TextView tv_name;
    @InjectView(R.id.me_icon) public SimpleDraweeView me_icon;
    @InjectView(R.id.open_a) public Button btnGotoA;
    @InjectView(R.id.open_us) public Button btnGotoUS;
    @InjectView(R.id.fl_open) public FrameLayout fl_open;
    @InjectView(R.id.fl_goto_account) public FrameLayout fl_goto_account;

    private boolean accountOpening = false;

    private LoadingWindow loadingWindow;

    private TradingAccountManager.OnAccountsUpdateListener accountsUpdateListener = new AccountsUpdateListener(this);

    private HttpManager.ErrorListener errorListener = new OpenErrorListener(this);

    public static final String ARUNABLE = "openaccountdialog.arunable";
    public static final String USRUNABLE = "openaccountdialog.usrunable";

    private OpenRunable openARunnable;
    private OpenRunable openUsRunnable;

    /**
     * Extends Serializable so a callback can be stored in the arguments Bundle. Any state it
     * captures must be serializable too, or saving the arguments fails.
     */
    public interface OpenRunable extends Serializable {
        void run();
    }

    /**
     * The A-share button's callback in the form the account page writes it.
     */
    public interface OnRealAccountClickListener extends OpenRunable {
        void onClickRealAccountButton();

        /**
         * Callers implement only onClickRealAccountButton, and run forwards to it.
         */
        @Override
        default void run() {
            onClickRealAccountButton();
        }
    }

    /**
     * The US-share button's callback in the form the account page writes it.
     */
    public interface OnAnalogAccountClickListener extends OpenRunable {
        void onClickAnalogAccountButton();

        @Override
        default void run() {
            onClickAnalogAccountButton();
        }
    }

    // Static accessors for the dialog's listener classes.
    public static OpenRunable getOpenARunnable(OpenAccountDialog dialog) {
        return dialog.openARunnable;
    }

    public static OpenRunable getOpenUsRunnable(OpenAccountDialog dialog) {
        return dialog.openUsRunnable;
    }

    public static boolean isAccountOpening(OpenAccountDialog dialog) {
        return dialog.accountOpening;
    }

    public static void setAccountOpening(OpenAccountDialog dialog, boolean accountOpening) {
        dialog.accountOpening = accountOpening;
    }

    public static void showLoadingWindow(OpenAccountDialog dialog) {
        dialog.showLoadingWindow();
    }

    public static void hideLoadingWindow(OpenAccountDialog dialog) {
        dialog.hideLoadingWindow();
    }

    public static HttpManager.ErrorListener getErrorListener(OpenAccountDialog dialog) {
        return dialog.errorListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        openARunnable = (OpenRunable) bundle.getSerializable(ARUNABLE);
        openUsRunnable = (OpenRunable) bundle.getSerializable(USRUNABLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout size is not applied. onResume sets the
        // window size instead.
        View view = inflater.inflate(R.layout.dialog_open_account, null, false);
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }

    public static OpenAccountDialog newInstance(Context context, OpenRunable openARunnable, OpenRunable openUsRunnable){
        OpenAccountDialog f = new OpenAccountDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARUNABLE, openARunnable);
        args.putSerializable(USRUNABLE, openUsRunnable);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE );
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void initViews() {

        // Reset on each new view, so a value left from an earlier view of the same fragment does
        // not carry over.
        accountOpening = false;

        User user = AppContext.INSTANCE.getUser();
        // With no user the avatar and name keep whatever the layout shows.
        if (user != null) {
            me_icon.setImageURI(Uri.parse(user.avatar));
            tv_name.setText(user.username);
        }

        loadingWindow = new LoadingWindow(getActivity());

        // Registered here and removed in onDestroyView, so each created view adds the listener
        // once and stops receiving updates when the view is destroyed.
        TradingAccountManager.getInstance().addOnAccountsUpdateListener(accountsUpdateListener);

        openAccount.setOnClickListener(new OpenAccountClickListener(this));

        close.setOnClickListener(new DismissClickListener(this));
        btnGotoA.setOnClickListener(new GotoAClickListener(this));
        btnGotoUS.setOnClickListener(new GotoUsClickListener(this));
    }

    @Override
    public void onDestroyView() {
        TradingAccountManager.getInstance().removeOnAccountsUpdateListener(accountsUpdateListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading window still showing when the fragment is destroyed is closed here, not left
        // on screen.
        hideLoadingWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is 75% and height 120% of the screen width. On a screen 1080 pixels wide the
        // window is 810 by 1296 pixels, and the transparent background lets only the layout's own
        // shape show.
        getDialog().getWindow().setLayout((int) (getScreenWidth() * 0.75), (int) (getScreenWidth() * 1.2));
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void showLoadingWindow() {
        // The checks make repeated show or hide calls do nothing, and a call made before
        // initViews, while loadingWindow is null, is ignored.
        if (loadingWindow != null && !loadingWindow.isShowing()) {
            loadingWindow.showAboveDialog(this);
        }
    }

    private void hideLoadingWindow() {
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }
}
