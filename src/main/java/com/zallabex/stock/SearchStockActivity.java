/*
 * Stock-picking screen driven by `SearchStockPresentationModel`. The model gets this activity as
 * its item-click and search-result listener at construction. In `onCreate` it is given the
 * context, asked to fetch followed stocks, and bound to the inflated layout. Picking a stock
 * closes the screen and posts the stock on the shared event bus. An account-selection event
 * narrows the model's markets to those its broker lists.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.event.OnStockSelectedEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

import unnamed.SearchStockBackListener;
import unnamed.SearchStockCloseListener;

public class SearchStockActivity extends BaseActivity
        implements SearchStockPresentationModel.OnItemClickListener, SearchStockPresentationModel.SearchResultListener {

    public static final String INTENT_KEY_MARKET_TYPE = "market_type";
    /**
     * Ordinal of `Stock.MarketType`, read from the intent extra and defaulting to `SH_SZ` when the
     * extra is absent.
     */
    int marketType;
    SearchStockPresentationModel searchModel = new SearchStockPresentationModel();

    @InjectView(R.id.btn_cancel)
    View cancel;
    @InjectView(R.id.btn_back)
    View back;

    /**
     * Listeners are set in the constructor, so the model already has its callbacks before
     * `onCreate` configures it.
     */
    public SearchStockActivity() {
        searchModel.setOnItemClickListener(this);
        searchModel.setSearchResultListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            marketType = getIntent().getIntExtra(INTENT_KEY_MARKET_TYPE, Stock.MarketType.SH_SZ.ordinal());
        }
        searchModel.setContext(this);
        searchModel.fetchFollowingStock();

        setContentView(createViewBinder().inflateAndBind(R.layout.activity_search_stock, searchModel));
        // Injection must follow `setContentView`, because the injector looks the cancel and back
        // views up by id in the content just set.
        ButterKnife.inject(this);
        cancel.setOnClickListener(new SearchStockCloseListener(this));
        back.setOnClickListener(new SearchStockBackListener(this));
    }

    @Override
    public void onSearchSuccess() {
    }

    @Override
    public void onSearchResultEmpty() {
    }

    @Override
    public void onSearchFailed(String errorMessage) {
        // A failed search shows the model's error message as a long toast. Success and empty
        // results do nothing here.
        ToastUtils.showLong(SearchStockActivity.this, errorMessage);
    }

    @Override
    protected String getScreenName() {
        return "交易搜索股票";
    }

    @Override
    public void onItemClick(Stock stock) {
        // The screen is finished, then the chosen stock is posted as an `OnStockSelectedEvent` for
        // bus subscribers.
        finish();
        BusProvider.getInstance().post(new OnStockSelectedEvent(stock));
    }

    @Subscribe
    public void onAccountSelected(OnAccountSelectedEvent event) {
        // Maps each broker market token to a market type and ignores unknown tokens. For example,
        // tokens "沪深" and "美股" give {SH_SZ, US}. A null account sets an empty market set.
        if (event.getAccount() != null) {
            final Set<Stock.MarketType> markets = new HashSet<Stock.MarketType>();
            for (String token : event.getAccount().broker.market) {
                if ("沪深".equals(token)) {
                    markets.add(Stock.MarketType.SH_SZ);
                } else if ("港股".equals(token)) {
                    markets.add(Stock.MarketType.HK);
                } else if ("美股".equals(token)) {
                    markets.add(Stock.MarketType.US);
                }
            }
            searchModel.setMarkets(markets);
        } else {
            searchModel.setMarkets(new HashSet<Stock.MarketType>());
        }
    }
}
