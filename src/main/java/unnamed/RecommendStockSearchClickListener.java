/*
 * Turns a stock name clicked in text into a precise stock-name search. On success the match's
 * detail screen opens; on failure the error listener handles it.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class RecommendStockSearchClickListener implements SpannableStringUtils.SpannableClickListener {
    final RecommendFragment fragment;
    public RecommendStockSearchClickListener(RecommendFragment thisArg) { fragment = thisArg; }

    @Override
    public void onClick(String stockName) {
        int first;
        // Text from the first '(' onward is dropped, so "ABC(123)" searches for "ABC". A name
        // without '(' is searched as it is.
        if ((first = stockName.indexOf('('))!=-1) {
            stockName = stockName.substring(0,first);
        }
        HttpManager.getInstance().searchPreciseStock(stockName,"stock_name",
                new StockSearchSuccessListener(this), new RecommendStockSearchErrorListener(this));
    }

}
