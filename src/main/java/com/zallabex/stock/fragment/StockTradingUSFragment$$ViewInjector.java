/*
 * Binds the views of StockTradingUSFragment's layout into its fields and clears them again,
 * following the ButterKnife Injector contract. inject looks up each view id in source through the
 * finder and assigns the view to the matching target field. reset sets the same eleven fields back
 * to null, so the fragment keeps no references to views after unbinding. The ids and field names
 * here must stay in step with the @InjectView annotations on the fragment.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class StockTradingUSFragment$$ViewInjector<T extends StockTradingUSFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: findRequiredView fails with the quoted field description when the
    // id is absent, and castView fails the same way when the view is not of the field's type.
    target.tradingType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trading_type,
        "field 'tradingType'"), R.id.tv_trading_type, "field 'tradingType'");
    // Fields declared as plain View skip castView, since no narrowing is needed.
    target.selectStock = (View) finder.findRequiredView(source, R.id.tv_select_stock, "field 'selectStock'");
    target.buyPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy_price,
        "field 'buyPrice'"), R.id.buy_price, "field 'buyPrice'");
    target.buyAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy_amount,
        "field 'buyAmount'"), R.id.buy_amount, "field 'buyAmount'");
    target.sellPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sell_price,
        "field 'sellPrice'"), R.id.sell_price, "field 'sellPrice'");
    target.sellAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sell_amount,
        "field 'sellAmount'"), R.id.sell_amount, "field 'sellAmount'");
    target.buyCountEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.buy_count_et,
        "field 'buyCountEt'"), R.id.buy_count_et, "field 'buyCountEt'");
    target.buyPriceET = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.buy_price_et,
        "field 'buyPriceET'"), R.id.buy_price_et, "field 'buyPriceET'");
    target.tradingBtn = (View) finder.findRequiredView(source, R.id.btn_trading, "field 'tradingBtn'");
    target.plusPrice = (View) finder.findRequiredView(source, R.id.plus_price, "field 'plusPrice'");
    target.minusPrice = (View) finder.findRequiredView(source, R.id.minus_price, "field 'minusPrice'");
  }

  @Override public void reset(T target) {
    target.tradingType = null;
    target.selectStock = null;
    target.buyPrice = null;
    target.buyAmount = null;
    target.sellPrice = null;
    target.sellAmount = null;
    target.buyCountEt = null;
    target.buyPriceET = null;
    target.tradingBtn = null;
    target.plusPrice = null;
    target.minusPrice = null;
  }
}
