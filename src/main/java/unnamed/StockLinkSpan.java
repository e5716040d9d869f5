/*
 * Opens StockDetailsActivity for one stock when its text span is clicked. The id, name and symbol
 * given at construction go in as intent extras under key.id, key.name and key.symbol.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.widget.NoUnderlineClickableSpan;

/**
 * A clickable span that navigates to a stock detail page.
 */
public final class StockLinkSpan extends NoUnderlineClickableSpan {

    public StockLinkSpan(Context context,String id, String name, String symbol) {
        this.context = context;
        stockId = id;
        stockName = name;
        stockSymbol = symbol;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.context, StockDetailsActivity.class);
        intent.putExtra("key.id", stockId);
        intent.putExtra("key.name", stockName);
        intent.putExtra("key.symbol", stockSymbol);
        // The context stored at construction starts the activity; the clicked widget is not used.
        context.startActivity(intent);
    }

    final Context context;
    final String stockId;
    final String stockName;
    final String stockSymbol;
}
