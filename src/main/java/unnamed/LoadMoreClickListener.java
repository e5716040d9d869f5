/*
 * Takes the load parameters stored for the adapter's current display type and starts a paging load
 * with them.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.adapter.ListPagingAdapter;
import com.zallabex.stock.adapter.PagingAdapterBase;

/**
 * The "点击加载更多内容" footer: loads the next page of the displayed load type.
 */
public class LoadMoreClickListener implements View.OnClickListener {
    final ListPagingAdapter adapter;

    public LoadMoreClickListener(ListPagingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PagingAdapterBase.LoadParam param = (PagingAdapterBase.LoadParam) ListPagingAdapter.loadParamsOf(adapter)
                .get(ListPagingAdapter.displayTypeOf(adapter));
        ListPagingAdapter.runPagingLoad(adapter, param);
        // The check runs after the load, so the list is redrawn only when that load changed what
        // the adapter shows.
        if (ListPagingAdapter.checkDisplayChangeOf(adapter, param)) {
            adapter.notifyDataSetChanged();
        }
    }
}
