/*
 * Receives a stock list and forwards it through handleStocks. That method gives the array to the
 * adapter's endLoading, then dismisses the activity's list loading window only while it is
 * showing.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.network.model.Stock;

public class CommentListStocksListener implements Response.Listener<Stock[]>
{
	final CommentListSelectorActivity.SearchAdapter loader;

	public CommentListStocksListener(CommentListSelectorActivity.SearchAdapter loader)
	{
		this.loader = loader;
	}

	@Override
	public void onResponse(Stock[] stocks)
	{
		handleStocks(stocks);
	}
	
	public void handleStocks(Stock[] stocks)
	{
		loader.endLoading(stocks);
		if (CommentListSelectorActivity.getListLoadingWindow(loader.activity).isShowing())
			CommentListSelectorActivity.getListLoadingWindow(loader.activity).dismiss();
	}
}
