/*
 * Keeps the state of a stock order screen and turns it into display values for data binding. That
 * state is the chosen stock and account, the order direction, type, price and amount, the
 * order-book rows and the account's positions. Setters store values, fire property changes and,
 * when a stock or account changes, start requests through HttpManager with listener objects built
 * from this model. A repeating task re-requests trading detail and positions. verify checks the
 * order fields in a fixed sequence, and trade sends them as they currently stand.
 */
package com.zallabex.stock.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robobinding.annotation.DependsOnStateOf;
import org.robobinding.annotation.ItemPresentationModel;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

import unnamed.StockTradingProfitLossErrorListener;
import unnamed.StockTradingProfitLossResponseListener;
import unnamed.SpotlightTickListener;
import unnamed.StockErrorListener;
import unnamed.StockTradingStockResponseListener;
import unnamed.StockTradingErrorListener;
import unnamed.TradingDetailResponseListener;
import unnamed.TradingErrorListener;
import unnamed.TradingResponseListener;

/**
 * This annotation marks the class as a presentation model for the binding library, and
 * StockTradingPresentationModel$$PM exposes its members by name.
 */
@PresentationModel
public class StockTradingPresentationModel extends BasePresentationModel {
    /**
     * Values for tradingDirection. The getters, verify and trade test only for TRADING_BUY, so any
     * other value acts as a sell.
     */
    public static final int TRADING_BUY = 0;
    public static final int TRADING_SELL = 1;

    /**
     * One order-book row. Placeholder rows from getBuySellDatas keep price and count at zero.
     */
    public static class BuySellData {
        /**
         * 1-based row number. With five levels per side, rows 1 to 5 are sells and 6 to 10 are
         * buys, as laid out by updateBuySellDatas.
         */
        public int position;

        public String title;
        public long count;
        public float price;

        /**
         * Copied from the stock when the row is built, so priceChange and sameAsClose compare
         * against that snapshot.
         */
        public float previousClose;

        public BuySellData() {
        }

        public BuySellData(int position) {
            this.position = position;
        }

        /**
         * True both for an empty row (price 0) and for a row priced exactly at the previous close,
         * using exact float comparison.
         */
        public boolean sameAsClose() {
            return price == 0f || price == previousClose;
        }

        /**
         * Signed difference from the previous close: price 10.50 against a close of 10.20 gives
         * about 0.30, subject to float rounding.
         */
        public float priceChange() {
            return price - previousClose;
        }
    }


    /**
     * Receives the raw bid and offer arrays on every setTradingDetail call, after the row list has
     * already been rebuilt.
     */
    public static interface BuySellUpdateListener {
        void onBuySellUpdate(float[][] buys, float[][] sells);
    }

    public static interface TradingResultListener {
        public void onTradingSuccess(Order order);

        public void onTradingFailed(int code, String message);
    }

    public static interface TradingPropertyChangeListener {
        public void onStockChange(Stock stock);

        public void onAccountChange(AccountDetail accountDetail, Account account);
    }

    /**
     * Optional; every call through it is guarded by a null check.
     */
    BuySellUpdateListener buySellUpdateListener;

    public void setBuySellUpdateEventListener(BuySellUpdateListener listener) {
        buySellUpdateListener = listener;
    }

    public TradingResultListener tradingResultListener;

    public void setTradingResultEventListener(TradingResultListener listener) {
        tradingResultListener = listener;
    }

    TradingPropertyChangeListener tradingPropertyListener;

    public void setTradingPropertyEventListener(TradingPropertyChangeListener listener) {
        tradingPropertyListener = listener;
    }

    /**
     * Null until a detail is set. While it is null, getCurrentPrice uses the stock's price and the
     * available-count method uses a board lot of 1.
     */
    StockTradingDetail tradingDetail;

    /**
     * The field has to be assigned before updateBuySellDatas runs, because that method divides
     * volumes by tradingDetail.boardLot.
     */
    public void setTradingDetail(StockTradingDetail tradingDetail) {
        this.tradingDetail = tradingDetail;

        // Through the dependency map this also refreshes currentPrice and tradingAmountValid.
        firePropertyChange("tradingDetail");

        updateBuySellDatas(tradingDetail.bids, tradingDetail.offers);

        // The listener gets the arrays unconverted, with volumes not divided by the board lot as
        // the rows are.
        if (buySellUpdateListener != null) {
            buySellUpdateListener.onBuySellUpdate(tradingDetail.bids, tradingDetail.offers);
        }
    }

    public StockTradingDetail getTradingDetail() {
        return this.tradingDetail;
    }

    private int tradingDirection = TRADING_BUY;

    public void setTradingDirection(int direction) {
        tradingDirection = direction;

        firePropertyChange("tradingDirection");
    }

    public int getTradingDirection() {
        return this.tradingDirection;
    }

    @DependsOnStateOf("tradingDirection")
    public String getTradingDirectionText() {
        // Label text for the current direction, also built into verify's over-limit message.
        return tradingDirection == TRADING_BUY ? "买入" : "卖出";
    }

    @DependsOnStateOf("tradingDirection")
    public Drawable getButtonBackground() {
        // Loads a new drawable from the inherited context on every call: the red selector for a
        // buy and the green one otherwise.
        return tradingDirection == TRADING_BUY ? context.getResources().getDrawable(R.drawable.btn_red_selector)
                : context.getResources().getDrawable(R.drawable.btn_green_selector);
    }

    StockTradingDetail.OrderType tradingType;

    /**
     * The argument must be non-null because its value is read immediately.
     */
    public void setTradingType(StockTradingDetail.OrderType type) {
        tradingType = type;

        // Only the values "0" and "limit" allow a user-entered price. Any other type locks price
        // editing, and setTradingPrice then drops input.
        if (tradingType.value.equals("0") || tradingType.value.equals("limit")) {
            setIsEditPrice(true);
        } else {
            setIsEditPrice(false);
        }

        firePropertyChange("tradingType");
    }

    public StockTradingDetail.OrderType getTradingType() {
        return this.tradingType;
    }

    @DependsOnStateOf("tradingType")
    public String getTradingTypeText() {
        // Shows -- until an order type has been set.
        return tradingType == null ? "--" : tradingType.title;
    }

    /**
     * Accepts the given types only while the list is empty, so a type already chosen survives
     * later calls; setStock empties the list so a new stock takes its own types. The default is
     * the first type unless its value is "market", in which case the second type is chosen.
     */
    private void updateTradingTypes(StockTradingDetail.OrderType[] types) {
        if (tradingTypes.size() == 0) {
            // Arrays.asList gives a fixed-size list view of the array.
            tradingTypes = Arrays.asList(types);

            if (types.length > 0) {
                if (types[0].value.equals("market")) {
                    setTradingType(types[1]);
                } else {
                    setTradingType(types[0]);
                }
            }
        }
    }

    List<StockTradingDetail.OrderType> tradingTypes = new ArrayList<>();

    public List<StockTradingDetail.OrderType> getTradingTypes() {
        return this.tradingTypes;
    }

    /**
     * Starts as an empty Stock so getters can read its fields before any stock is chosen. Its id
     * is null, so the first setStock is always accepted.
     */
    private Stock stock = new Stock();

    public void setStock(Stock stock) {
        // A stock with the current id is ignored entirely, including any newer field values it
        // carries.
        if (this.stock.id == null || !this.stock.id.equals(stock.id)) {
            this.stock = stock;

            if (tradingPropertyListener != null) {
                tradingPropertyListener.onStockChange(stock);
            }

            // Assigns stockId directly rather than through setStockId, which would start another
            // stock-detail request.
            this.stockId = stock.id;
            // Zeroing the price makes getTradingPrice take the new stock's realtime price on its
            // next read.
            tradingPrice = 0f;
            tradingTypes = new ArrayList<>();

            firePropertyChange("stock");

            // Runs after stock is replaced because fetchTradingDetail needs the new stock.id and a
            // chosen account, and it returns early without both.
            fetchTradingDetail();
        }
    }

    public Stock getStock() {
        return this.stock;
    }

    private String stockId;

    public void setStockId(String stockId) {
        // Requests detail only when the id changes, so writing back the same id sends no request.
        if (this.stockId == null || !this.stockId.equals(stockId)) {
            this.stockId = stockId;

            fetchStockDetail();
        }
    }

    public String getStockId() {
        return stockId;
    }

    private Account account;
    private AccountDetail accountDetail;

    public void setAccount(AccountDetail accountDetail, Account account) {
        // Compares by account-detail id, and the first call is always accepted because no detail
        // is stored yet. The account argument is stored only when the id changes.
        if (this.accountDetail == null || this.accountDetail.id == null || !this.accountDetail.id.equals(accountDetail.id)) {
            this.accountDetail = accountDetail;
            this.account = account;

            if (tradingPropertyListener != null) {
                tradingPropertyListener.onAccountChange(accountDetail, account);
            }

            firePropertyChange("account");

            fetchPositionStocks();
        }
    }

    public Account getAccount() {
        return account;
    }

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }

    private long tradingAmount = 0;

    /**
     * For example "300" stores 300 and fires a change, while "30a" or an empty string sets 0
     * without firing.
     */
    public void setTradingAmount(String amount) {
        try {
            tradingAmount = Long.parseLong(amount);
            firePropertyChange("tradingAmount");
        } catch (Exception e) {
            tradingAmount = 0;
        }
    }

    @DependsOnStateOf("stock")
    public String getTradingAmount() {
        // A zero amount is shown as an empty field rather than "0".
        return tradingAmount == 0 ? "" : String.valueOf(tradingAmount);
    }

    private boolean isEditPrice = false;

    public void setIsEditPrice(boolean isEditPrice) {
        this.isEditPrice = isEditPrice;
        firePropertyChange("isEditPrice");
    }

    public boolean getIsEditPrice() {
        return isEditPrice;
    }

    @DependsOnStateOf({"stock", "account", "tradingDetail"})
    public String getTradingAmountValid() {
        return String.valueOf(getTradingAmountValidInteger());
    }

    /**
     * Buying: the most shares the account's totalCash affords at the stock's realtime price,
     * rounded down to whole board lots. For example, cash 10000 at price 13 with a lot of 100
     * gives 10000/13 ≈ 769.2, then /100 ≈ 7.69, truncated to 7, times 100 is 700. Selling: the
     * detail's sellCount. A zero price, missing cash, or any exception such as having no account
     * detail yet all give 0.
     */
    public int getTradingAmountValidInteger() {
        try {
            int boardLot = 1;

            // A board lot of 1 before any detail arrives, so the buy figure is then whole shares
            // rather than whole lots.
            if (tradingDetail == null) {
                boardLot = 1;
            } else {
                boardLot = tradingDetail.boardLot;
            }

            if (tradingDirection == TRADING_BUY) {
                if (stock.realtimePrice != 0 && accountDetail.totalCash != null) {
                    return ((int) (accountDetail.totalCash.totalCash / stock.realtimePrice / boardLot)) * boardLot;
                }
            } else {
                if (tradingDetail != null) {
                    return tradingDetail.sellCount;
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    private float tradingPrice;

    @DependsOnStateOf("stock")
    public String getTradingPrice() {
        // A getter with a side effect: a zero price is replaced with the stock's realtime price,
        // and the stored value stays after that.
        if (tradingPrice == 0) {
            tradingPrice = stock.realtimePrice;
        }

        return NumberUtils.formatStockPrice(tradingPrice);
    }

    public void setTradingPrice(String price) {
        // While no order type is chosen the price is accepted; only a type that forbids editing
        // blocks it.
        if (tradingType != null && !tradingType.value.equals("0") && !tradingType.value.equals("limit")) {
            return;
        }

        try {
            tradingPrice = Float.parseFloat(price);
            firePropertyChange("tradingPrice");
        } catch (Exception e) {
            // Unparsable text resets the price to 0 without an event, so the next getTradingPrice
            // read falls back to the realtime price.
            tradingPrice = 0;
        }
    }

    public int getSwitchProfitLossVisibility() {
        return View.GONE;
    }

    @DependsOnStateOf("stock")
    public String getStockName() {
        // Empty before a stock is chosen; otherwise cnName, two spaces and the symbol.
        return stock.id == null ? "" : (stock.cnName + "  " + stock.symbol);
    }

    @DependsOnStateOf("stock")
    public String getStockSymbol() {
        return stock.symbol;
    }

    @DependsOnStateOf("stock")
    public int getPriceChangeColor() {
        return ColorUtils.colorForStockPricePercent(stock.changePrice);
    }

    @DependsOnStateOf({"stock", "tradingDetail"})
    public String getCurrentPrice() {
        // Prefers the detail's realtime price once a detail exists, and uses the stock's price
        // otherwise.
        if (tradingDetail != null) {
            return NumberUtils.formatStockPrice(tradingDetail.realtimePrice);
        }
        return NumberUtils.formatStockPrice(stock.realtimePrice);
    }

    @DependsOnStateOf("stock")
    public String getCurrentPriceChange() {
        return NumberUtils.formatStockPriceChange(stock.changePrice);
    }

    @DependsOnStateOf("stock")
    public String getCurrentPriceChangePercent() {
        return NumberUtils.formatStockPricePercentage(stock.changePercent);
    }

    @DependsOnStateOf("stock")
    public String getLimitUp() {
        return NumberUtils.formatStockPrice(stock.upPrice);
    }

    @DependsOnStateOf("stock")
    public int getLimitUpTextColor() {
        // The argument is fixed, so the colour does not vary with the stock's data.
        return ColorUtils.colorForStockPricePercent(1f);
    }

    @DependsOnStateOf("stock")
    public String getLimitDown() {
        return NumberUtils.formatStockPrice(stock.downPrice);
    }

    @DependsOnStateOf("stock")
    public int getLimitDownTextColor() {
        return ColorUtils.colorForStockPricePercent(-1f);
    }

    private List<Stock> positionStocks = new ArrayList<>();

    private void updatePositionStocks(Stock[] stocks) {
        // Replaces the list rather than mutating it, then fires the data-set property's name so
        // the positions list rebinds.
        positionStocks = Arrays.asList(stocks);
        firePropertyChange("positionStocks");
    }

    @ItemPresentationModel(PositionStockItemPresentationModel.class)
    public List<Stock> getPositionStocks() {
        return positionStocks;
    }

    private List<BuySellData> buySellDatas = new ArrayList<>();

    /**
     * Each array entry is [price, volume]. Sells are added from the last entry down, then buys
     * from the first entry up. With five levels each, sells[4] gets position 1, sells[0] position
     * 5, buys[0] position 6 and buys[4] position 10. count is volume divided by board lot and
     * truncated, so 2350 with a lot of 100 gives 23.
     */
    private void updateBuySellDatas(float[][] buys, float[][] sells) {
        // Clears the existing list object, so the reference returned by getBuySellDatas stays the
        // same.
        buySellDatas.clear();

        float previousClose = stock.previousClose;

        for (int i = sells.length - 1; i >= 0; i--) {
            BuySellData data = new BuySellData(5 - i);
            data.count = (long) (sells[i][1] / tradingDetail.boardLot);
            data.price = sells[i][0];
            data.previousClose = previousClose;

            buySellDatas.add(data);
        }

        for (int i = 0; i < buys.length; i++) {
            BuySellData data = new BuySellData(i + 6);
            data.count = (long) (buys[i][1] / tradingDetail.boardLot);
            data.price = buys[i][0];
            data.previousClose = previousClose;

            buySellDatas.add(data);
        }

        firePropertyChange("buySellDatas");
    }

    @ItemPresentationModel(factoryMethod = "createBuySellItemPresentationModel", value = BuySellItemPresentationModel.class)
    public List<BuySellData> getBuySellDatas() {
        // Adds ten empty rows numbered 1 to 10 while no data has arrived, so the order book shows
        // its full layout.
        if (buySellDatas.size() == 0) {
            for (int i = 1; i <= 10; i++) {
                buySellDatas.add(new BuySellData(i));
            }
        }

        return buySellDatas;
    }

    /**
     * Builds new item models on every call, each filled through updateData with one row and a null
     * second argument.
     */
    public List<BuySellItemPresentationModel> getBuySellDataModels() {
        List<BuySellItemPresentationModel> models = new ArrayList<>();

        for (BuySellData data : getBuySellDatas()) {
            BuySellItemPresentationModel model = createBuySellItemPresentationModel();
            model.updateData(data, null);

            models.add(model);
        }

        return models;
    }

    @DependsOnStateOf("buySellDatas")
    public String getBuyPrice() {
        if (buySellDatas.size() == 0 || buySellDatas.size() > 2) {
            return "--";
        } else {
            return NumberUtils.formatStockPrice(buySellDatas.get(1).price);
        }
    }

    @DependsOnStateOf("buySellDatas")
    public String getBuyAmount() {
        if (buySellDatas.size() == 0 || buySellDatas.size() > 2) {
            return "--";
        } else {
            return String.valueOf(buySellDatas.get(1).count);
        }
    }

    @DependsOnStateOf("buySellDatas")
    public String getSellPrice() {
        if (buySellDatas.size() == 0 || buySellDatas.size() > 2) {
            return "--";
        } else {
            return NumberUtils.formatStockPrice(buySellDatas.get(0).price);
        }
    }

    @DependsOnStateOf("buySellDatas")
    public String getSellAmount() {
        if (buySellDatas.size() == 0 || buySellDatas.size() > 2) {
            return "--";
        } else {
            return String.valueOf(buySellDatas.get(0).count);
        }
    }

    /**
     * The factory method named in the annotation on getBuySellDatas; every row model it creates
     * uses text size 13.
     */
    public BuySellItemPresentationModel createBuySellItemPresentationModel() {
        BuySellItemPresentationModel model = new BuySellItemPresentationModel();
        model.setTextSize(13);

        return model;
    }

    /**
     * Made once per model so onDestroy can pass this same listener instance when unsubscribing.
     */
    private SpotlightClient.Listener<Tick> tickListener = new SpotlightTickListener(this);

    // Entry points for the request and tick listeners, which live outside this class.
    public static Stock stockOf(StockTradingPresentationModel model) {
        return model.stock;
    }

    public static void applyPositionStocks(StockTradingPresentationModel model, Stock[] stocks) {
        model.updatePositionStocks(stocks);
    }

    public static void applyTradingTypes(StockTradingPresentationModel model, StockTradingDetail.OrderType[] types) {
        model.updateTradingTypes(types);
    }

    public static void applyBuySellDatas(StockTradingPresentationModel model, float[][] buys, float[][] sells) {
        model.updateBuySellDatas(buys, sells);
    }

    public StockTradingPresentationModel() {
        // Sets the interval for the base class's repeating task, whose onRepeatTask override
        // follows.
        setRepeatInterval(2000);
    }

    @Override
    public void onRepeatTask() {
        super.onRepeatTask();

        // Both requests return early when their ids are missing, so repeats before a stock and an
        // account are chosen send nothing.
        fetchTradingDetail();
        fetchPositionStocks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribes only when a real stock id is present; the initial empty Stock has none.
        if (stock != null && stock.id != null) {
            SpotlightClient.instance().unSubscribeFullStock(stock.id, tickListener);
        }
    }

    public void onPositionItemClick(ItemClickEvent event) {
        // The clicked row comes from the positions list. The reference check compares objects, not
        // ids, and setStockId skips the request when the id has not changed.
        Stock stock = getPositionStocks().get(event.getPosition());

        if (stock != this.stock) {
            tradingAmount = 0;
            setStockId(stock.id);
        }
    }

    /**
     * Sends the current fields with no checks of its own, because verify holds the checks.
     * accountDetail, stock.id and tradingType are all read here.
     */
    public void trade() {
        fireBeforeRequest(false);

        HttpManager.getInstance().placeOrder(accountDetail.id,
                stock.id,
                tradingType.value,
                tradingDirection == TRADING_BUY ? Order.Type.Buy : Order.Type.Sell,
                tradingPrice,
                tradingAmount,
                new TradingResponseListener(this),
                new TradingErrorListener(this));
    }

    public void plusPrice() {
        // Adds 0.01 in double arithmetic and narrows the result to float, so 10.0 becomes about
        // 10.01.
        tradingPrice = (float) (tradingPrice + 0.01);
        firePropertyChange("tradingPrice");
    }

    public void minusPrice() {
        tradingPrice = (float) (tradingPrice - 0.01);
        firePropertyChange("tradingPrice");
    }

    /**
     * Uses stockId, not stock.id, because it is called from setStockId before the matching stock
     * has been loaded.
     */
    public void fetchStockDetail() {
        HttpManager.getInstance().stockDetail(stockId,
                new StockTradingStockResponseListener(this),
                new StockErrorListener(this));
    }

    /**
     * Skipped until an account with an id has been set.
     */
    public void fetchPositionStocks() {
        if (accountDetail != null && accountDetail.id != null) {
            HttpManager.getInstance().positionsForAccount(accountDetail.id,
                    new StockTradingProfitLossResponseListener(this),
                    new StockTradingProfitLossErrorListener(this));
        }
    }

    public void fetchTradingDetail() {
        if (stock.id == null || accountDetail == null || accountDetail.id == null) {
            return;
        }

        HttpManager.getInstance().stockTradingDetail(accountDetail.id,
                stock.id,
                new TradingDetailResponseListener(this),
                new StockTradingErrorListener(this));
    }

    /**
     * Reports only the first failing check, in this order. First, no stock chosen. Second, a price
     * outside limit-down to limit-up for an editable-price order on the SH_SZ market. Then a zero
     * amount, an amount that is not a multiple of the board lot, an amount above the available
     * count, and finally no order type chosen.
     */
    @Override
    public void verify(VerifyResultListener listener) {
        if (stock.id == null) {
            if (listener != null) {
                listener.onVerifyFailed("请先选择股票");
            }
        } else if (stock.marketType() == Stock.MarketType.SH_SZ
                && tradingType != null
                && (tradingType.value.equals("0") || tradingType.value.equals("limit"))
                && (tradingPrice < stock.downPrice || tradingPrice > stock.upPrice)) {
            if (listener != null) {
                listener.onVerifyFailed("股票交易价格必须位于跌停与涨停之间");
            }
        } else if (tradingAmount == 0) {
            if (listener != null) {
                listener.onVerifyFailed("请填写股票数量");
            }
        } else if (tradingDetail != null && tradingAmount % tradingDetail.boardLot != 0) {
            if (listener != null) {
                listener.onVerifyFailed("请填写合法的股票数量");
            }
        } else if (tradingDetail != null && (tradingAmount > getTradingAmountValidInteger())) {
            if (listener != null) {
                listener.onVerifyFailed(getTradingDirectionText() + "股数大于可" + getTradingDirectionText() + "股数");
            }
        } else if (tradingType == null) {
            if (listener != null) {
                listener.onVerifyFailed("请选择交易类型");
            }
        } else {
            listener.onVerifySuccess();
        }
    }
}
