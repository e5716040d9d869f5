/*
 * Receives stock search results and hands them to handleStockSearch. That method passes the array
 * to the adapter's endLoading, then dismisses the list loading window if it is showing.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.network.model.Stock;

public class CommentListStockSearchListener implements Response.Listener<Stock[]>
{
	final CommentListSelectorActivity.SearchAdapter loader;

	public CommentListStockSearchListener(CommentListSelectorActivity.SearchAdapter loader)
	{
		this.loader = loader;
	}

	@Override
	public void onResponse(Stock[] stocks)
	{
		handleStockSearch(stocks);
	}
	
	public void handleStockSearch(Stock[] stocks)
	{
		loader.endLoading(stocks);
		// The isShowing check means dismiss is only called on a window that is still visible.
		if (CommentListSelectorActivity.getListLoadingWindow(loader.activity).isShowing())
			CommentListSelectorActivity.getListLoadingWindow(loader.activity).dismiss();
	}
}
