/*
 * Backs a stock detail screen. Setting a stock id requests the stock's reminder state, detail and
 * market info. Setting a stock then requests the minute or candle chart that matches the selected
 * chart type. A repeating task refreshes the realtime quote and the current chart. The quote feeds
 * the formatted getters, which show "--" until it arrives, and also feeds the buy/sell book.
 * Requests hand their results to listener objects built with this model. The setters here store
 * each value, fire a binding property change and notify the registered StockChangeListener.
 * Nothing is requested until setStockId supplies an id.
 */
package com.zallabex.stock.viewmodel;

import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMarketInfo;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel.BuySellData;
import com.zallabex.stock.widget.chart.ChartType;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.annotation.DependsOnStateOf;
import org.robobinding.annotation.ItemPresentationModel;

import unnamed.FollowStateResponseListener;
import unnamed.ChartDataErrorListener;
import unnamed.ReminderResponseListener;
import unnamed.StockDetailErrorListener;
import unnamed.ChartDataResponseListener;
import unnamed.ChartDataErrorHandler;
import unnamed.FollowStateErrorListener;
import unnamed.StockResponseListener;
import unnamed.StockDetailLoadingErrorListener;
import unnamed.StockDetailRealtimeResponseListener;
import unnamed.StockDetailRealtimeErrorListener;
import unnamed.StockDetailMarketInfoListener;
import unnamed.StockDetailNoOpErrorListener;
import unnamed.StockDetailMinuteChartListener;

public class StockDetailPresentationModel extends BasePresentationModel {

    private String stockId;
    /**
     * Stock detail. Storing it through setStock notifies listeners and starts the chart fetch for
     * the current chart type. Its board lot is preferred over realtimeStock's when converting book
     * volumes.
     */
    private Stock stock;
    /**
     * Latest quote, refreshed by the repeat task. Every formatted getter below reads it.
     */
    private Stock realtimeStock;
    private StockMarketInfo stockMarketInfo;
    private StockChangeListener stockChangeListener;
    private ChartDataChangeListener chartDataChangeListener;
    private LoadingListener loadingListener;
    private boolean reminder = false;
    /**
     * The same list instance for the model's lifetime. updateBuySellDatas clears and refills it in
     * place, and getBuySellDatas fills it with placeholders when it is empty.
     */
    private List<BuySellData> buySellDatas = new ArrayList<BuySellData>();
    /**
     * Decides which single chart request runs: minute types go through fetchMinutesChart and
     * candle types through fetchKChart. Starts on the one-day minute chart.
     */
    private ChartType chartType = ChartType.OneDayMinutes;

    public StockDetailPresentationModel() {
        // Interval handed to the base class's repeat mechanism, which calls onRepeatTask.
        setRepeatInterval(10000);
    }

    // Accessors used by the response and error listener classes.
    public static ChartDataChangeListener getChartDataChangeListenerOf(StockDetailPresentationModel model) {
        return model.chartDataChangeListener;
    }

    public static ChartType getChartTypeOf(StockDetailPresentationModel model) {
        return model.chartType;
    }

    public static LoadingListener getLoadingListener(StockDetailPresentationModel model) {
        return model.loadingListener;
    }

    public static StockChangeListener getStockChangeListener(StockDetailPresentationModel model) {
        return model.stockChangeListener;
    }

    public static String getStockIdOf(StockDetailPresentationModel model) {
        return model.stockId;
    }

    public static void setReminder(StockDetailPresentationModel model, boolean reminder) {
        model.reminder = reminder;
    }

    public static void setStockMarketInfo(StockDetailPresentationModel model, StockMarketInfo stockMarketInfo) {
        model.applyStockMarketInfo(stockMarketInfo);
    }

    @Override
    public void onRepeatTask() {
        // Realtime quote first, then charts. At most one of the two chart fetches sends anything,
        // since each does nothing unless a stock id is set and chartType belongs to its family.
        fetchRealtimeStockDetail();
        fetchMinutesChart();
        fetchKChart();
    }

    public void setChartDataChangeListener(ChartDataChangeListener chartDataChangeListener) {
        this.chartDataChangeListener = chartDataChangeListener;
    }

    public void setStockChangeListener(StockChangeListener stockChangeListener) {
        this.stockChangeListener = stockChangeListener;
    }

    public void setChartType(ChartType chartType) {
        // Stored before fetching because both fetch methods read chartType to decide whether and
        // what to request. Reselecting the current type fetches again, since nothing compares old
        // and new.
        this.chartType = chartType;
        fetchMinutesChart();
        fetchKChart();
    }

    public ChartType getChartType() {
        return chartType;
    }

    public int getBuySellListViewVisibility() {
        // VISIBLE only when a stock is loaded, the one-day minute chart is selected and the market
        // type is SH_SZ. GONE otherwise, including before the stock arrives.
        return stock != null && chartType == ChartType.OneDayMinutes && stock.marketType() == Stock.MarketType.SH_SZ ? View.VISIBLE : View.GONE;
    }

    public void setStockId(String stockId) {
        // Only a different id starts loading: reminder, detail and market info are requested in
        // that order, while charts wait for setStock. Passing the current id again does nothing.
        if (this.stockId == null || !stockId.equals(this.stockId)) {
            this.stockId = stockId;
            fetchReminder();
            fetchStockDetail();
            fetchStockMarketInfo();
        }
    }

    public String getStockId() {
        return stockId;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
        firePropertyChange("stock");
        if (stockChangeListener != null) {
            stockChangeListener.onStockChange(stock);
        }

        // Charts are requested only after the stock is stored and announced, so each new detail
        // result also refreshes the current chart.
        fetchMinutesChart();
        fetchKChart();
    }

    public Stock getStock() {
        return stock;
    }

    public boolean hasReminder() {
        return reminder;
    }

    public void setRealtimeStock(Stock realtimeStock) {
        // The argument must be non-null, since its bids are read directly. It is stored before
        // updateBuySellDatas because that method reads previousClose and boardLot from this field.
        this.realtimeStock = realtimeStock;
        // If either side of the book is missing, the previous rows stay as they were.
        if (realtimeStock.bids != null && realtimeStock.offers != null) {
            updateBuySellDatas(realtimeStock.bids, realtimeStock.offers);
        }
        firePropertyChange("realtimeStock");
        if (stockChangeListener != null) {
            stockChangeListener.onRealtimeStockChange(realtimeStock);
        }
    }

    public Stock getRealtimeStock() {
        return realtimeStock;
    }

    private void applyStockMarketInfo(StockMarketInfo stockMarketInfo) {
        this.stockMarketInfo = stockMarketInfo;
        firePropertyChange("stockMarketInfo");
        if (stockChangeListener != null) {
            stockChangeListener.onStockMarketInfoChange(stockMarketInfo);
        }
    }

    public StockMarketInfo getStockMarketInfo() {
        return stockMarketInfo;
    }

    @DependsOnStateOf("realtimeStock")
    public String getRealtimePrice() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.realtimePrice);
    }

    @DependsOnStateOf("realtimeStock")
    public String getChangePrice() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPriceChange(realtimeStock.changePrice);
    }

    @DependsOnStateOf("realtimeStock")
    public String getChangePricePercent() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPricePercentage(realtimeStock.changePercent);
    }

    @DependsOnStateOf("realtimeStock")
    public String getOpen() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.open);

    }

    @DependsOnStateOf("realtimeStock")
    public String getPreviousClose() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.previousClose);
    }

    @DependsOnStateOf("realtimeStock")
    public String getTurnOverRate() {
        return realtimeStock == null ? "--" : NumberUtils.formatPercentage(realtimeStock.turnoverRate);
    }

    @DependsOnStateOf("realtimeStock")
    public String getVolume() {
        return realtimeStock == null ? "--" : NumberUtils.scaleLargeNumber(realtimeStock.volume, 2, true);
    }

    @DependsOnStateOf("realtimeStock")
    public String getTurnover() {
        return realtimeStock == null ? "--" : NumberUtils.scaleLargeNumber(realtimeStock.turnover, 2, false);
    }

    @DependsOnStateOf("realtimeStock")
    public String getAmplitude() {
        return realtimeStock == null ? "--" : NumberUtils.formatPercentage(realtimeStock.amplitude);
    }

    @DependsOnStateOf("realtimeStock")
    public String getPeRatio() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.peRatio);
    }

    @DependsOnStateOf("realtimeStock")
    public String getNonRestrictedMarketCapitalization() {
        return realtimeStock == null ? "--" : NumberUtils.scaleLargeNumber(realtimeStock.nonRestrictedMarketCapitalization, 2, false);

    }

    @DependsOnStateOf("realtimeStock")
    public String getMarketCapitalization() {
        return realtimeStock == null ? "--" : NumberUtils.scaleLargeNumber(realtimeStock.marketCapitalization, 2, false);
    }

    @DependsOnStateOf("realtimeStock")
    public String getHigh() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.high);
    }

    @DependsOnStateOf("realtimeStock")
    public String getLow() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.low);
    }

    @DependsOnStateOf("realtimeStock")
    public String getVolumeRatio() {
        return realtimeStock == null ? "--" : NumberUtils.formatPercentage(realtimeStock.volumeRatio);
    }

    @DependsOnStateOf("realtimeStock")
    public String getBidRatio() {
        return realtimeStock == null ? "--" : NumberUtils.formatPercentage(realtimeStock.bidRatio);
    }

    @DependsOnStateOf("realtimeStock")
    public String getNetAssetRate() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.netAssetRate);
    }

    @DependsOnStateOf("realtimeStock")
    public String getHigh52Weeks() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.high52Weeks);
    }

    @DependsOnStateOf("realtimeStock")
    public String getLow52Weeks() {
        return realtimeStock == null ? "--" : NumberUtils.formatStockPrice(realtimeStock.low52Weeks);
    }

    /**
     * A negative value here, and for the dividend below, also shows "--".
     */
    @DependsOnStateOf("realtimeStock")
    public String getEPS() {
        return (realtimeStock == null || realtimeStock.eps < 0) ? "--" : NumberUtils.formatStockPrice(realtimeStock.eps);
    }

    @DependsOnStateOf("realtimeStock")
    public String getDividend() {
        return (realtimeStock == null || realtimeStock.dividend < 0) ? "--" : NumberUtils.formatStockPrice(realtimeStock.dividend);
    }

    @DependsOnStateOf({"realtimeStock", "stock"})
    public String getTradingStatus() {
        // No stock gives "--". A listedState other than 1 gives the listing description. Otherwise
        // the result is the realtime trading status, or the detail's when no quote exists, then a
        // space and stock.tradingTime.
        return stock == null ? "--" : (stock.listedState != 1 ? stock.getListedStateDescription() : ((realtimeStock == null ? stock.tradingStatus : realtimeStock.tradingStatus) + " " + stock.tradingTime));
    }

    public int getPriceTextColor() {
        // Returns 0 before any quote exists; otherwise returns the color ColorUtils picks for the
        // change percent.
        return (realtimeStock == null ? 0 : ColorUtils.colorForStockPricePercent(realtimeStock.changePercent));
    }

    /**
     * Rebuilds the book: offers first, walked from the last index down, then bids in order. With
     * five of each, offers at i = 4..0 get labels 5 - i = 1..5, and bids at i = 0..4 get i + 6 =
     * 6..10.
     */
    private void updateBuySellDatas(float[][] bids, float[][] offers) {
        buySellDatas.clear();

        // Every row carries the previous close from the quote that setRealtimeStock has just
        // stored.
        float previousClose = realtimeStock.previousClose;

        if (offers != null && offers.length > 0) {
            for (int i = offers.length - 1; i >= 0; --i) {
                BuySellData data = new BuySellData(5 - i);
                // Volume is divided by the board lot and truncated to long. For example, 1500 with
                // a lot of 100 gives 15.
                data.count = (long) (offers[i][1] / (stock == null ? realtimeStock.boardLot : stock.boardLot));
                data.price = offers[i][0];
                data.previousClose = previousClose;
                buySellDatas.add(data);
            }
        }

        if (bids != null && bids.length > 0) {
            for (int i = 0; i < bids.length; ++i) {
                BuySellData data = new BuySellData(i + 6);
                data.count = (long) (bids[i][1] / (stock == null ? realtimeStock.boardLot : stock.boardLot));
                data.price = bids[i][0];
                data.previousClose = previousClose;
                buySellDatas.add(data);
            }
        }

        // Fired even when both arrays are empty. The list then stays empty until the next
        // getBuySellDatas call refills it with placeholders.
        firePropertyChange("buySellDatas");
    }

    /**
     * factoryMethod names createBuySellItemPresentationModel, so renaming that method means
     * changing this annotation too.
     */
    @ItemPresentationModel(value = BuySellItemPresentationModel.class, factoryMethod = "createBuySellItemPresentationModel")
    public List<BuySellData> getBuySellDatas() {
        // An empty book becomes ten placeholder rows labelled 1 to 10, so the bound list has its
        // full length before the first quote.
        if (buySellDatas.size() == 0) {
            for (int i = 1; i <= 10; ++i) {
                BuySellData data = new BuySellData(i);
                buySellDatas.add(data);
            }
        }

        return buySellDatas;
    }

    public List<BuySellItemPresentationModel> getBuySellDataModels() {
        // Builds a fresh item model per row with a null item context. Going through
        // getBuySellDatas also triggers the placeholder fill.
        List<BuySellItemPresentationModel> models = new ArrayList<BuySellItemPresentationModel>();
        for (BuySellData data : getBuySellDatas()) {
            BuySellItemPresentationModel model = createBuySellItemPresentationModel();
            model.updateData(data, null);
            models.add(model);
        }
        return models;
    }

    public BuySellItemPresentationModel createBuySellItemPresentationModel() {
        BuySellItemPresentationModel model = new BuySellItemPresentationModel();
        // Every book row gets text size 11, whether the binding creates it or getBuySellDataModels
        // does.
        model.setTextSize(11);
        return model;
    }

    public boolean isFollow() {
        // False until both stock and id exist. When logged in, the answer is stock.followed;
        // otherwise it is AppContext's record for the id.
        return stock != null && stockId != null ? (AppContext.INSTANCE.isLogin() ? stock.followed : AppContext.INSTANCE.isStockFollowed(stockId)) : false;
    }

    public void toggleFollow() {
        // Ignored until the stock is loaded. After that it sends unfollow when isFollow is true
        // and follow otherwise, using the same listener pair either way.
        if (stock == null) {
            return;
        }

        unnamed.FollowStateResponseListener followStateResponseListener = new FollowStateResponseListener(this);
        unnamed.FollowStateErrorListener followStateErrorListener = new FollowStateErrorListener(this);
        if (isFollow()) {
            HttpManager.getInstance().unfollowStock(stockId, followStateResponseListener, followStateErrorListener);
        } else {
            HttpManager.getInstance().followStock(stockId, followStateResponseListener, followStateErrorListener);
        }
    }

    public void fetchStockDetail() {
        // Without an id nothing is sent and no loading start is signalled.
        if (stockId != null) {
            if (loadingListener != null) {
                loadingListener.onLoadingStart();
            }
            HttpManager.getInstance().stockDetail(stockId, new unnamed.StockResponseListener(this), new StockDetailLoadingErrorListener(this));
        }
    }

    public void fetchRealtimeStockDetail() {
        if (stockId != null) {
            if (loadingListener != null) {
                // Signalled on every repeat, before each realtime request.
                loadingListener.onRealtimeLoadingStart();
            }
            HttpManager.getInstance().stockRealtimeData(stockId, new unnamed.StockDetailRealtimeResponseListener(this), new unnamed.StockDetailRealtimeErrorListener(this));
        }
    }

    public void fetchStockMarketInfo() {
        if (stockId != null) {
            // Unlike the detail and realtime fetches, signals no loading start.
            HttpManager.getInstance().stockMarketInfo(stockId, new unnamed.StockDetailMarketInfoListener(this), new unnamed.StockDetailNoOpErrorListener(this));
        }
    }

    private void fetchMinutesChart() {
        // Only for the two minute types. The days argument is 1 for OneDayMinutes and 5 for
        // FiveDaysMinutes.
        if (stockId != null && (chartType == ChartType.OneDayMinutes || chartType == ChartType.FiveDaysMinutes)) {
            // Freezes the type at request time, so both listeners receive the requested type even
            // if chartType has changed before the response arrives.
            final ChartType ct = chartType;
            HttpManager.getInstance().stockMinutesChart(stockId, chartType == ChartType.OneDayMinutes ? 1 : 5, new unnamed.StockDetailMinuteChartListener(this, ct), new unnamed.ChartDataErrorListener(this, ct));
        }
    }

    private void fetchReminder() {
        // Reached only from setStockId, right after a new id is stored.
        HttpManager.getInstance().reminderSingle(stockId, new unnamed.ReminderResponseListener(this), new unnamed.StockDetailErrorListener(this));
    }

    private void fetchKChart() {
        // Maps DailyCandle to Day, WeeklyCandle to Week and MonthlyCandle to Month. Like the
        // minute fetch, it passes the captured type to both listeners.
        if (stockId != null && (chartType == ChartType.DailyCandle || chartType == ChartType.WeeklyCandle || chartType == ChartType.MonthlyCandle)) {
            final ChartType ct = chartType;
            HttpManager.getInstance()
                    .stockKChart(stockId, chartType == ChartType.DailyCandle ? ApiParams.Precision.Day : (chartType == ChartType.WeeklyCandle ? ApiParams.Precision.Week : ApiParams.Precision.Month), new unnamed.ChartDataResponseListener(this, ct), new unnamed.ChartDataErrorHandler(this, ct));

        }
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Receiver for chart results: the data with its chart type, or a failure notice.
     */
    public interface ChartDataChangeListener {
        void onChartDataChange(ChartType chartType, Object[] data);

        void onChartDataFetchFailed();
    }

    /**
     * This class calls only the two start callbacks, before the detail and realtime requests.
     */
    public interface LoadingListener {
        void onLoadingStart();

        void onLoadingEnd(boolean success);

        void onRealtimeLoadingStart();

        void onRealtimeLoadingEnd();
    }

    /**
     * Called from setStock, setRealtimeStock and applyStockMarketInfo after the new value is
     * stored. onFollowStateChange is not called in this class.
     */
    public interface StockChangeListener {
        void onStockChange(Stock stock);

        void onRealtimeStockChange(Stock stock);

        void onStockMarketInfoChange(StockMarketInfo stockMarketInfo);

        void onFollowStateChange(boolean follow, boolean fromUser);
    }
}
