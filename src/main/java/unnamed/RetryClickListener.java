/*
 * Clears the error flag of the load type the adapter currently displays, restarts that load, then
 * redraws the list.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.adapter.ListPagingAdapter;
import com.zallabex.stock.adapter.PagingAdapterBase;

/**
 * The "加载失败, 点击重新加载" footer: sends the failed request of the displayed load type again.
 */
public class RetryClickListener implements View.OnClickListener {
    final ListPagingAdapter adapter;

    public RetryClickListener(ListPagingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int loadType = ListPagingAdapter.displayTypeOf(adapter);
        // The displayed type also indexes loadParamsOf, and isError is cleared before start and
        // the redraw, so the list is not drawn with the earlier failure.
        PagingAdapterBase.LoadParam param = (PagingAdapterBase.LoadParam) ListPagingAdapter.loadParamsOf(adapter).get(loadType);
        param.isError = false;
        adapter.start(loadType);
        adapter.notifyDataSetChanged();
    }
}
