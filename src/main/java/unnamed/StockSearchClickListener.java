/*
 * Turns a clicked stock token in timeline text into a precise stock-name search.
 * TimeLineStockSuccessListener opens the details and TimeLineStockErrorListener shows a toast, and
 * both re-enable the shared active text.
 */
package unnamed;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class StockSearchClickListener implements SpannableStringUtils.SpannableClickListener {

	final PersonalHomepageActivity.TimeLineItemManager manager;

	public StockSearchClickListener(PersonalHomepageActivity.TimeLineItemManager manager) {
		this.manager = manager;
	}

	@Override public void onClick(String stockSymbol) {
		if (manager.activeText != null) {
			String stockName = stockSymbol;
			// The name is everything before the first '(': "ABC(123)" becomes "ABC". With no
			// parenthesis, the whole token is searched.
			int symbolIndex = stockName.indexOf('(');
			if (symbolIndex != -1) {
				stockName = stockName.substring(0, symbolIndex);
			}
			// The timeline null checks only gate the search; the items themselves are not read.
			if (manager.timeline != null && manager.timeline.items != null) {
				manager.activeText.setEnabled(false);  // disabled until the search returns
				HttpManager.getInstance().searchPreciseStock(stockName, "stock_name", new TimeLineStockSuccessListener(this), new TimeLineStockErrorListener(this));
			}
		}
	}
}
