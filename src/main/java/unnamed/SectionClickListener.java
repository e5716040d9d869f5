/*
 * Routes a click on a product detail section to the screen named by its type key. The holder's
 * section is read at click time, so the listener always acts on whatever section the holder was
 * last bound to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.InvestmentProductTradingDetailActivity;
import com.zallabex.stock.InvestmentTradingRecordActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.network.model.Stock;

/**
 * A section row with an arrow opens what its type_ex names, with type_ex_param as the address or
 * id: a web page, the product's trading records, a stock or a basket. Other rows do nothing.
 */
public class SectionClickListener implements View.OnClickListener {
    final InvestmentProductTradingDetailActivity.CommonContentViewHolder holder;

    public SectionClickListener(InvestmentProductTradingDetailActivity.CommonContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder with no section, or a section without a type, ignores the click; an unknown
        // type falls through the switch the same way.
        if (holder.section == null || holder.section.typeEx == null) {
            return;
        }
        // The clicked view's context starts each screen, so no activity reference is stored.
        Context context = v.getContext();
        // A switch on a String compares with equals, so matching is case sensitive; the guard
        // above keeps typeEx from being null here.
        switch (holder.section.typeEx) {
            case "url":
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("key.url", holder.section.typeExParam));
                break;
            case "product_orders":
                context.startActivity(new Intent(context, InvestmentTradingRecordActivity.class)
                        .putExtra(InvestmentTradingRecordActivity.KEY_PRODUCT_ID, holder.section.typeExParam));
                break;
            case "stock_detail":
                // The market is fixed to SH_SZ and the symbol is null; value must hold at least
                // one element, whose first entry is passed as the name.
                StockDetailsActivity.startStockDetailActivity(context, false, Stock.MarketType.SH_SZ,
                        holder.section.typeExParam, holder.section.value[0], null);
                break;
            case "basket_detail":
                context.startActivity(new Intent(context, BasketDetailActivity.class)
                        .putExtra("key.id", holder.section.typeExParam));
                break;
        }
    }
}
