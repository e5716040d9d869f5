/*
 * Backs a stock search screen. A keyword and an optional set of markets drive a search request
 * through HttpManager. The list shown switches between followed stocks while the keyword is empty
 * and search results otherwise. Followed stocks are requested as soon as the model is constructed,
 * and every keyword change fires a notification and then searches immediately. Responses and
 * errors are handled by listener objects that are handed this model; results are reported outward
 * through searchResultListener.
 */
package com.zallabex.stock.viewmodel;

import android.view.View;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robobinding.annotation.DependsOnStateOf;
import org.robobinding.annotation.ItemPresentationModel;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.widget.adapterview.ItemClickEvent;

import unnamed.FollowingStocksResponseListener;
import unnamed.SearchErrorListener;
import unnamed.SearchResponseListener;
import unnamed.SearchErrorHandler;

@PresentationModel
public class SearchStockPresentationModel extends BasePresentationModel {
    public SearchResultListener searchResultListener;
    OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so the followed list is shown first. It must not become null, because search,
     * getStocks and getFollowingStockVisibility all call isEmpty on it.
     */
    String keyword = "";
    Set<Stock.MarketType> markets = new HashSet<>();
    /**
     * Request-side codes derived from markets. They stay in step only while markets is replaced
     * through setMarkets.
     */
    List<String> marketCodes = new ArrayList<>();

    public List<Stock> stocks = new ArrayList<>();
    public List<Stock> followingStocks = new ArrayList<>();

    // Lets the response listeners outside this package reach the market filter
    public static List<Stock> filterByMarkets(SearchStockPresentationModel model, Stock[] stocks) {
        return model.filterByMarkets(stocks);
    }

    public SearchStockPresentationModel() {
        // Runs after the field initializers, so the lists and sets already exist when this request
        // is issued.
        fetchFollowingStock();
    }

    public interface OnItemClickListener {
        void onItemClick(Stock stock);
    }

    public interface SearchResultListener {
        void onSearchResultEmpty();

        void onSearchSuccess();

        void onSearchFailed(String message);
    }

    /**
     * 更新keyword，控制搜索时机
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        firePropertyChange("keyword");
        // A search runs on every call, so each new non-empty keyword sends its own request.
        search();
    }

    /**
     * 获取搜索内容
     */
    public String getKeyword() {
        return keyword;
    }

    public void setMarkets(Set<Stock.MarketType> markets) {
        this.markets = markets;
        // The codes are rebuilt from scratch, one per market: HK becomes "hk", US becomes "us",
        // and any other type becomes "cn". For example, {HK, US} gives ["hk", "us"] in the set's
        // iteration order. A null set throws in the loop, and no search is started by this setter.
        marketCodes.clear();
        for (Stock.MarketType market : markets) {
            if (market == Stock.MarketType.HK) marketCodes.add("hk");
            else if (market == Stock.MarketType.US) marketCodes.add("us");
            else marketCodes.add("cn");
        }
    }

    public Set<Stock.MarketType> getMarkets() {
        return markets;
    }

    @DependsOnStateOf("keyword")
    public int getFollowingStockVisibility() {
        return keyword.isEmpty() ? View.VISIBLE : View.GONE;
    }

    @ItemPresentationModel(StockItemPresentationModel.class)
    public List<Stock> getStocks() {
        // With keyword "" this returns the followed list; with "ab" it returns the last search
        // results.
        return keyword.isEmpty() ? followingStocks : stocks;
    }

    // ================================
    //
    // fetch following stocks
    //
    // ================================
    public void fetchFollowingStock() {
        HttpManager.getInstance().myFocused(new FollowingStocksResponseListener(this),
                new SearchErrorListener(this));
    }

    // ================================
    //
    // search
    //
    // ================================
    public void search() {
        if (keyword.isEmpty()) {
            // No request is sent for an empty keyword. Announcing "stocks" makes the binder reread
            // getStocks, which now returns followingStocks.
            firePropertyChange("stocks");
        } else {
            // When the market set is empty, null is passed in place of an empty array of codes.
            HttpManager.getInstance().searchStock(1, 50, keyword,
                    markets.isEmpty() ? null : marketCodes.toArray(new String[markets.size()]),
                    new SearchResponseListener(this),
                    new SearchErrorHandler(this));
        }
    }

    public void setSearchResultListener(SearchResultListener searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    public void onStockItemClick(ItemClickEvent event) {
        // The click position indexes whichever list getStocks returns at that moment, which is the
        // followed list while the keyword is empty. Nothing happens if no listener is set.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(getStocks().get(event.getPosition()));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private List<Stock> filterByMarkets(Stock[] stocks) {
        List<Stock> results = new ArrayList<>();
        for (Stock stock : stocks) {
            // An empty filter keeps every stock; otherwise a stock is kept only if its marketType
            // is in markets. For example, markets {HK} over [HK stock, US stock] keeps only the HK
            // one. The filter checks the enum set, not marketCodes.
            if (markets.isEmpty()) results.add(stock);
            else if (markets.contains(stock.marketType())) results.add(stock);
        }

        return results;
    }

}
