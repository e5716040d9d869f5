/*
 * Screen for placing a buy or sell order on one stock, driven by a StockTradingPresentationModel
 * that the constructor creates and registers this fragment on. onCreateView binds two layouts to
 * that model, one for China broker accounts and one for others, and caches their widgets in
 * two-slot arrays, with index 0 for China and 1 for the rest. updateTradingLayout puts the layout
 * that matches the account's broker into rootContainer. trade disables the buttons and asks the
 * model to verify the order, and onConfirmOk submits it. The model then reports success or failure
 * back here, and a failure with code 1008 marks the trade to be retried by onLoginSuccess.
 */
package com.zallabex.stock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;
import com.zallabex.stock.SearchStockActivity;
import com.zallabex.stock.event.BackKeyEvent;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.LoginSuccessEvent;
import com.zallabex.stock.event.LoginTimeoutEvent;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.event.OnStockSelectedEvent;
import com.zallabex.stock.event.PositionChangedEvent;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.utils.KeyboardUtils;
import com.zallabex.stock.utils.LogUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.widget.CommonConfirmDialog;
import com.zallabex.stock.widget.TouchSelectView;
import com.zallabex.stock.widget.TradingTypeSelectWindow;
import com.squareup.otto.Subscribe;

import org.robobinding.ViewBinder;

import unnamed.StockTradingEnableButtonsTask;
import unnamed.StockTradingFocusListener;
import unnamed.StockTradingHideKeyboardClickListener;
import unnamed.StockTradingPriceInputTouchListener;
import unnamed.StockTradingPriceTapListener;
import unnamed.StockTradingRefreshTask;
import unnamed.StockTradingTouchListener;
import unnamed.StockTradingTradeClickListener;
import unnamed.StockTradingTypeSelectListener;
import unnamed.StockTradingVerifyResultListener;

/**
 * 交易中心-个股买卖
 * 文件名称: StockTradingFragment.java
 *
 */
public class StockTradingFragment extends BaseFragment implements BasePresentationModel.RequestListener, StockTradingPresentationModel.BuySellUpdateListener, StockTradingPresentationModel.TradingPropertyChangeListener, StockTradingPresentationModel.TradingResultListener, CommonConfirmDialog.ConfirmResultListener {

    private View rootView;
    private StockTradingPresentationModel presentationModel;
    /**
     * True only between starting the stock search and getting its activity result, so
     * stock-selected events at other times leave the model unchanged.
     */
    private boolean waitingStockSelect = false;
    private KeyboardUtils keyboardUtils = new KeyboardUtils();
    TouchSelectView buySellList;

    View cnTradingView, usTradingView;
    /**
     * Each array holds the China-layout widget at index 0 and the other layout's widget at index
     * 1.
     */
    View[] tradingTypeViews = new View[2];
    View[] selectStockViews = new View[2];
    EditText[] countInputs = new EditText[2];
    EditText[] priceInputs = new EditText[2];
    public View[] tradeButtons = new View[2];

    /**
     * Argument key for an int direction that onViewCreated passes to the model, defaulting to 0.
     */
    public static final String ARGUMENT_TRADING_DIRECTION = "trading_direction";

    @InjectView(R.id.trading_layout_container)
    ViewGroup rootContainer;

    // Accessors used by the listener classes.
    public static KeyboardUtils getKeyboardUtils(StockTradingFragment fragment) {
        return fragment.keyboardUtils;
    }

    public static View getRootView(StockTradingFragment fragment) {
        return fragment.rootView;
    }

    public static StockTradingPresentationModel getViewModel(StockTradingFragment fragment) {
        return fragment.presentationModel;
    }

    /**
     * The model is built here, not in onCreateView, so setStockId works before the view exists.
     */
    public StockTradingFragment() {
        presentationModel = new StockTradingPresentationModel();
        presentationModel.setBuySellUpdateEventListener(this);
        presentationModel.setTradingResultEventListener(this);
        presentationModel.setTradingPropertyEventListener(this);
    }

    /**
     * 设置需要展示的股票id.
     */
    public void setStockId(String id) {
        presentationModel.setStockId(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a second call the cached view is returned, which keeps both bound layouts and the
        // injected rootContainer.
        if (rootView != null) {
            return rootView;
        }

        // 设置context
        presentationModel.setContext(baseActivity);

        rootView = inflater.inflate(R.layout.fragment_strock_trading,
                container, false);

        // Fills rootContainer through the generated injector. It must run before
        // updateTradingLayout, which returns early while rootContainer is null.
        ButterKnife.inject(this, rootView);

        ViewBinder viewBinder = baseActivity.createViewBinder();
        // Both layouts are bound to the same model, so either one shows the current values when it
        // is attached.
        cnTradingView = viewBinder.inflateAndBind(R.layout.layout_strock_trading, presentationModel);
        usTradingView = viewBinder.inflateAndBind(R.layout.layout_strock_trading_us, presentationModel);

        tradingTypeViews[0] = cnTradingView.findViewById(R.id.tv_trading_type);
        tradingTypeViews[1] = usTradingView.findViewById(R.id.tv_trading_type);

        selectStockViews[0] = cnTradingView.findViewById(R.id.tv_select_stock);
        selectStockViews[1] = usTradingView.findViewById(R.id.tv_select_stock);

        priceInputs[0] = (EditText) cnTradingView.findViewById(R.id.buy_price_et);
        priceInputs[1] = (EditText) usTradingView.findViewById(R.id.buy_price_et);

        countInputs[0] = (EditText) cnTradingView.findViewById(R.id.buy_count_et);
        countInputs[1] = (EditText) usTradingView.findViewById(R.id.buy_count_et);

        tradeButtons[0] = cnTradingView.findViewById(R.id.btn_trading);
        tradeButtons[1] = usTradingView.findViewById(R.id.btn_trading);

        // The depth list is looked up in the China layout only.
        buySellList = (TouchSelectView) cnTradingView.findViewById(R.id.buy_sell_listview);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // Without arguments, the model keeps its own direction.
            int direction = args.getInt(ARGUMENT_TRADING_DIRECTION, 0);
            presentationModel.setTradingDirection(direction);
        }

        // The layout is chosen before the listeners are attached; the listeners go onto both
        // layouts, so switching layouts later does not need them set again.
        updateTradingLayout();
        setupListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the whole host window's keyboard mode, not only this fragment's views.
        baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Each widget in both layouts gets its own listener; every listener holds this fragment, and
     * the count inputs also get the input they belong to.
     */
    void setupListeners() {
        for (View tradingTypeView : tradingTypeViews) {
            tradingTypeView.setOnClickListener(new StockTradingHideKeyboardClickListener(this));
        }

        for (View selectStockView : selectStockViews) {
            selectStockView.setOnTouchListener(new StockTradingTouchListener(this));
        }

        for (View tradeButton : tradeButtons) {
            tradeButton.setOnClickListener(new StockTradingTradeClickListener(this));
        }

        for (EditText priceInput : priceInputs) {
            priceInput.setOnFocusChangeListener(new StockTradingFocusListener(this));
        }

        for (EditText countInput : countInputs) {
            countInput.setOnTouchListener(new StockTradingPriceInputTouchListener(this, countInput));
        }

        // The list starts with the model's current depth data; onBuySellUpdate replaces it later.
        buySellList.setCanSelect(true);
        buySellList.setData(presentationModel.getBuySellDataModels());
        buySellList.setOnActionMoveListener(new StockTradingPriceTapListener(this));
    }

    public void updateTradingLayout() {
        // Leaves the container as it is until the view is injected and an account is known.
        if (rootContainer == null || presentationModel.getAccount() == null) {
            return;
        }
        // A view can have only one parent, so the container is emptied before one of the two
        // layouts is added.
        rootContainer.removeAllViews();
        rootContainer.addView(presentationModel.getAccount().broker.isChinaBrokerAccount() ? cnTradingView : usTradingView);
    }


    public void showTradingTypeWindow() {
        // No window is shown when the model has no order types.
        if (presentationModel.getTradingTypes().size() == 0) {
            return;
        }
        TradingTypeSelectWindow window = new TradingTypeSelectWindow(baseActivity);
        window.setData(presentationModel.getTradingTypes());
        // indexOf gives -1 when the current type is not in the list.
        window.setDefault(presentationModel.getTradingTypes().indexOf(presentationModel.getTradingType()));
        window.show();
        window.setOnSelectedListener(new StockTradingTypeSelectListener(this));
    }

    public void startSearchStockActivity() {
        // Request code 0 is the code that onActivityResult checks to end the wait.
        waitingStockSelect = true;
        startActivityForResult(new Intent(baseActivity, SearchStockActivity.class), 0);
    }

    @Subscribe
    public void onStockSelected(OnStockSelectedEvent event) {
        // Events are always logged, but they change the stock only while a search started here is
        // pending.
        if (waitingStockSelect) {
            presentationModel.setStock(event.getStock());
        }
        LogUtils.d("onStockSelected");
    }


    @Subscribe
    public void onAccountSelected(OnAccountSelectedEvent event) {
        // An event without an account detail is ignored.
        if (event.getDetail() != null) {
            presentationModel.setAccount(event.getDetail(), event.getAccount());
        }
    }

    /**
     * Set when a trade fails with code 1008. Pausing, hiding the page or any other failure clears
     * it, and a login success consumes it once.
     */
    private boolean pendingTrade = false;

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        // Cleared before calling trade so that one login triggers at most one retry.
        if (pendingTrade) {
            pendingTrade = false;
            trade();
        }
    }

    /**
     * 委托类型选择响应函数。
     */
    public void onTradingTypeSelected(int which, Object data) {
        // data must be an OrderType, or the cast fails.
        StockTradingDetail.OrderType type = (StockTradingDetail.OrderType) data;
        presentationModel.setTradingType(type);

        // Picks the same slot as the attached layout: 0 for a China broker account, 1 otherwise.
        int index = presentationModel.getAccount().broker.isChinaBrokerAccount() ? 0 : 1;
        EditText priceInput = priceInputs[index];
        // Only the values "0" and "limit" make the price editable and prefill it with the current
        // price; any other type shows the text "市价" instead.
        if (type.value.equals("0") || type.value.equals("limit")) {
            priceInput.setFocusable(true);
            priceInput.setFocusableInTouchMode(true);
            presentationModel.setTradingPrice(presentationModel.getCurrentPrice());
        } else {
            // setFocusable(false) also turns off focus in touch mode, so this one call makes the
            // price input non-editable.
            priceInput.setFocusable(false);
            priceInput.setText("市价");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 0 ends the wait; the result code and data are not read.
        if (requestCode == 0) {
            waitingStockSelect = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the keyboard popup closes and any pending retry is dropped, so
        // a later login does not trade from an unseen page.
        if (!isVisibleToUser) {
            keyboardUtils.hideKeyboardPopWinow(rootView);
            pendingTrade = false;
        }
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "A股买卖";
    }

    @Override
    public void onPause() {
        super.onPause();
        // A retry pending before the pause is dropped.
        pendingTrade = false;
    }

    @Override
    public void onBuySellUpdate(float[][] buys, float[][] sells) {
        // The buys and sells arrays are not read; the list reloads the model's own data models.
        buySellList.setData(presentationModel.getBuySellDataModels());
    }

    /**
     * Disables the buttons in both layouts, including the one that is not attached.
     */
    void disableTradeButtons() {
        for (View button : tradeButtons) {
            button.setEnabled(false);
        }
    }

    public void postDelayedRefresh() {
        // rootView must already exist. The task runs on the UI thread 200 ms later.
        rootView.postDelayed(new StockTradingEnableButtonsTask(this), 200);
    }

    public void trade() {
        // The buttons are disabled before verification starts, so further taps cannot start a
        // second check.
        disableTradeButtons();
        keyboardUtils.hideKeyboardPopWinow(rootView);
        // The outcome of verification reaches StockTradingVerifyResultListener, which holds this
        // fragment.
        presentationModel.verify(new StockTradingVerifyResultListener(this));
    }

    @Override
    public boolean onConfirmOk() {
        // The order is sent only after the user confirms in the dialog.
        presentationModel.trade();
        return true;
    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public void onTradingSuccess(Order order) {
        // The event goes out on the shared bus so subscribers know the positions have changed.
        BusProvider.getInstance().post(new PositionChangedEvent());
        ToastUtils.showLong(baseActivity, "委托成功");
    }

    @Override
    public void onTradingFailed(int code, String reason) {

        // 1008: 登录超时
        if (code == 1008) {
            // The flag makes onLoginSuccess repeat trade() once the login-timeout handlers have
            // logged the user in again.
            pendingTrade = true;
            BusProvider.getInstance().post(new LoginTimeoutEvent());
        } else {
            pendingTrade = false;
        }
        // The reason is shown for every failure, including a timeout.
        ToastUtils.showLong(baseActivity, reason);
    }

    @Subscribe
    public void onBackKeySelected(BackKeyEvent event) {
        keyboardUtils.hideKeyboardPopWinow(rootView);
    }

    /**
     * isForce is ignored; every model request shows the activity's loading window.
     */
    @Override
    public void beforeRequest(boolean isForce) {
        baseActivity.getLoadingWindow().show();
    }

    /**
     * The window closes whether or not the request succeeded.
     */
    @Override
    public void afterRequest(boolean isSuccess) {
        baseActivity.getLoadingWindow().dismiss();
    }

    @Override
    public void onStockChange(Stock stock) {

    }

    @Override
    public void onAccountChange(AccountDetail accountDetail,Account account) {
        // runOnUiThread runs the task at once when called on the UI thread and queues it there
        // otherwise, so this callback may arrive on any thread.
        baseActivity.runOnUiThread(new StockTradingRefreshTask(this));
    }

    @Override
    public BasePresentationModel getPresentationModel() {
        return presentationModel;
    }
}
