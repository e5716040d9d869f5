/*
 * Drives the US-market stock buy and sell screen. It inflates a layout bound to a
 * StockTradingPresentationModel, attaches click, touch and focus listener objects from the unnamed
 * package to the injected views, and shows the model's order-book updates and trade results. An
 * order is sent only when a CommonConfirmDialog reports onConfirmOk, which calls
 * presentationModel.trade() and ends in onTradingSuccess or onTradingFailed. Otto @Subscribe
 * methods take stock, account and back-key events from the bus, and beforeRequest and afterRequest
 * show and hide the activity's loading window around model requests.
 */
package com.zallabex.stock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;
import com.zallabex.stock.SearchStockActivity;
import com.zallabex.stock.event.BackKeyEvent;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.LoginTimeoutEvent;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.event.OnStockSelectedEvent;
import com.zallabex.stock.event.PositionChangedEvent;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.utils.KeyboardUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.widget.CommonConfirmDialog;
import com.zallabex.stock.widget.TradingTypeSelectWindow;
import com.squareup.otto.Subscribe;

import unnamed.StockTradingUSBuyPriceFillListener;
import unnamed.StockTradingUSFocusListener;
import unnamed.StockTradingUSMinusPriceClickListener;
import unnamed.StockTradingUSPlusPriceClickListener;
import unnamed.StockTradingUSPriceInputTouchListener;
import unnamed.StockTradingUSRefreshClickListener;
import unnamed.StockTradingUSSellPriceFillListener;
import unnamed.StockTradingUSTouchListener;
import unnamed.StockTradingUSTradeClickListener;
import unnamed.StockTradingUSTypeSelectListener;
import unnamed.StockTradingUSVerifyResultListener;

public class StockTradingUSFragment extends BaseFragment
    implements BasePresentationModel.RequestListener,
    StockTradingPresentationModel.BuySellUpdateListener, StockTradingPresentationModel.TradingResultListener,
    CommonConfirmDialog.ConfirmResultListener {

  /**
   * Argument key read in startRepeatTask.
   */
  public static final String ARGUMENT_TRADING_DIRECTION = "trading_direction";

  @InjectView(R.id.tv_trading_type) TextView tradingType;
  @InjectView(R.id.tv_select_stock) View selectStock;
  @InjectView(R.id.buy_amount) TextView buyAmount;
  @InjectView(R.id.buy_price) public TextView buyPrice;
  @InjectView(R.id.sell_amount) TextView sellAmount;
  @InjectView(R.id.sell_price) public TextView sellPrice;
  @InjectView(R.id.buy_count_et) public EditText buyCountEt;
  @InjectView(R.id.buy_price_et) public EditText buyPriceET;
  @InjectView(R.id.btn_trading) View tradingBtn;
  @InjectView(R.id.plus_price) View plusPrice;
  @InjectView(R.id.minus_price) View minusPrice;
  private View rootView;

  /**
   * Created with the fragment and passed to inflateAndBind, so the layout's bindings read and
   * write this same instance.
   */
  private StockTradingPresentationModel presentationModel = new StockTradingPresentationModel();
  /**
   * Stock id held until onViewCreated applies it to the model and clears it.
   */
  private String pendingStockId;
  /**
   * True from startSearchStockActivity until onActivityResult sees request code 0; onStockSelected
   * ignores events while this is false.
   */
  private boolean searchingStock = false;

  private KeyboardUtils keyboardUtils = new KeyboardUtils();

  // Accessors used by the listener classes.
  public static StockTradingPresentationModel getViewModel(StockTradingUSFragment fragment) {
    return fragment.presentationModel;
  }

  public static KeyboardUtils getKeyboardUtils(StockTradingUSFragment fragment) {
    return fragment.keyboardUtils;
  }

  public static View getRootView(StockTradingUSFragment fragment) {
    return fragment.rootView;
  }

  public void setStockId(final String stockId) {
    if(presentationModel != null) {
      presentationModel.setStockId(stockId);
    } else {
      pendingStockId = stockId;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is built once and reused: when the fragment's view is recreated, the cached
    // rootView is returned, so inflation and ButterKnife injection run only the first time.
    if (rootView != null) {
      return rootView;
    }

    // The binder ties the layout to presentationModel; injection must come after it so the
    // @InjectView fields point into this inflated tree.
    rootView = baseActivity.createViewBinder().inflateAndBind(
        R.layout.fragment_strock_trading_us, presentationModel);
    ButterKnife.inject(this, rootView);

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (pendingStockId != null) {
      final String stockId = pendingStockId;
      presentationModel.setStockId(stockId);
      pendingStockId = null;
    }

    // Runs on every onViewCreated, including ones that return the cached view, so listeners are
    // set again on the same views; each setOn...Listener call replaces the previous listener
    // rather than adding one.
    startRepeatTask();
  }

  void startRepeatTask() {
    Bundle arguments = getArguments();
    // With no arguments, the model keeps its current trading direction; with arguments but no key,
    // the direction is set to 0.
    if (arguments != null) {
      presentationModel.setTradingDirection(arguments.getInt(ARGUMENT_TRADING_DIRECTION, 0));
    }

    tradingType.setOnClickListener(new StockTradingUSRefreshClickListener(this));
    plusPrice.setOnClickListener(new StockTradingUSPlusPriceClickListener(this));
    minusPrice.setOnClickListener(new StockTradingUSMinusPriceClickListener(this));
    selectStock.setOnTouchListener(new StockTradingUSTouchListener(this));
    buyPrice.setOnClickListener(new StockTradingUSBuyPriceFillListener(this));
    sellPrice.setOnClickListener(new StockTradingUSSellPriceFillListener(this));
    buyPriceET.setOnFocusChangeListener(new StockTradingUSFocusListener(this));
    buyCountEt.setOnTouchListener(new StockTradingUSPriceInputTouchListener(this));
    tradingBtn.setOnClickListener(new StockTradingUSTradeClickListener(this));
  }

  public void stopRepeatTask() {
    // With no trading types loaded, there is nothing to choose, so no window opens.
    if (presentationModel.getTradingTypes().size() == 0) {
      return;
    }

    final TradingTypeSelectWindow window = new TradingTypeSelectWindow(baseActivity);
    window.setData(presentationModel.getTradingTypes());
    // The current type's index preselects it; indexOf gives -1 when the current type is not in the
    // list.
    window.setDefault(presentationModel.getTradingTypes().indexOf(presentationModel.getTradingType()));
    window.show();
    window.setOnSelectedListener(new StockTradingUSTypeSelectListener(this));
  }

  public void startSearchStockActivity() {
    searchingStock = true;
    Intent intent = new Intent(baseActivity, SearchStockActivity.class);
    // The US market ordinal goes in the market_type extra; request code 0 is the value
    // onActivityResult checks to end the search.
    intent.putExtra("market_type", Stock.MarketType.US.ordinal());
    startActivityForResult(intent, 0);
  }

  @Subscribe public void onStockSelected(final OnStockSelectedEvent event) {
    // Only events that arrive while searchingStock is true switch the stock.
    if (!searchingStock) {
      return;
    }
    // 切换股票;
    presentationModel.setStock(event.getStock());
  }

  @Subscribe public void onAccountSelected(final OnAccountSelectedEvent event) {
    // Events without a detail leave the account unchanged.
    if (event.getDetail() != null) {
      presentationModel.setAccount(event.getDetail(), event.getAccount());
    }
  }

  public void onTradingTypeSelected(int position, Object item) {
    StockTradingDetail.OrderType orderType = (StockTradingDetail.OrderType) item;
    presentationModel.setTradingType(orderType);

    // Any type whose value is not "limit" disables price entry: the field can no longer take
    // focus, the model stops treating the price as edited, and the field shows a fixed
    // market-price label. Choosing limit resets the price to the current price and makes the field
    // editable again, in touch mode too.
    if (!orderType.value.equals("limit")) {
      buyPriceET.setFocusable(false);
      presentationModel.setIsEditPrice(false);
      buyPriceET.setText("市价");
    } else {
      presentationModel.setTradingPrice(presentationModel.getCurrentPrice());
      buyPriceET.setFocusable(true);
      buyPriceET.setFocusableInTouchMode(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result code and data are not checked, so a cancelled search also clears searchingStock.
    if (requestCode == 0) {
      // stop searching stock
      searchingStock = false;
    }
  }

  @Override
  public void onBuySellUpdate(float[][] buyData, float[][] sellData) {
    // Only the first row of each side is shown, with index 0 as the price and index 1 as the
    // amount; an empty side leaves its previous text.
    if (buyData.length > 0) {
      buyPrice.setText(NumberUtils.formatStockPrice(buyData[0][0]));
      buyAmount.setText(NumberUtils.scaleLargeNumber(buyData[0][1], 2, true));
    }
    if (sellData.length > 0) {
      sellPrice.setText(NumberUtils.formatStockPrice(sellData[0][0]));
      sellAmount.setText(NumberUtils.scaleLargeNumber(sellData[0][1], 2, true));
    }
  }

  public void trade() {
    //隐藏键盘
    keyboardUtils.hideKeyboardPopWinow();

    // The order is not sent here; presentationModel.trade() runs only from onConfirmOk.
    presentationModel.verify(new StockTradingUSVerifyResultListener(this));
  }

  @Override
  public boolean onConfirmOk() {
    presentationModel.trade();
    return true;
  }

  @Override
  public void onConfirmCancel() {
  }

  // 隐藏键盘
  @Subscribe
  public void onBackKeySelected(BackKeyEvent event) {
    // Unlike trade(), this passes rootView to the keyboard helper.
    keyboardUtils.hideKeyboardPopWinow(rootView);
  }

  @Override
  public void onTradingSuccess(Order order) {
    // Bus subscribers receive PositionChangedEvent before the success toast is shown.
    BusProvider.getInstance().post(new PositionChangedEvent());
    ToastUtils.showLong(baseActivity, "交易成功");
  }

  @Override
  public void onTradingFailed(int errorCode, String errorMessage) {
    // Error code 1008 also posts LoginTimeoutEvent; the error message is shown as a toast for
    // every failure.
    if(errorCode == 1008){
      BusProvider.getInstance().post(new LoginTimeoutEvent());
    }
    ToastUtils.showLong(baseActivity, errorMessage);
  }

  @Override
  public void beforeRequest(boolean isBackground) {
    // isBackground is not checked, so the loading window also appears for background requests;
    // afterRequest dismisses it.
    baseActivity.getLoadingWindow().show();
  }

  @Override
  public void afterRequest(boolean isBackground) {
    baseActivity.getLoadingWindow().dismiss();
  }

  @Override
  protected String getScreenName() {
    return "美股买卖";
  }

  @Override
  protected boolean shouldTrackScreenOnResume() {
    return false;
  }
}
