/*
 * Error callback for the group chart request: on any API error it shows a toast, hides the chart
 * loading view and shows the no-data warning.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.GroupDetailHeaderView;

public class GroupChartErrorListener implements HttpManager.ErrorListener {
    final GroupDetailHeaderView view;

    public GroupChartErrorListener(GroupDetailHeaderView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(APIError e) {
        ToastUtils.show(view.getContext(), "加载收益曲线图失败", 3);
        // GONE takes the loader out of layout entirely, leaving its space for the warning view
        // made visible next.
        GroupDetailHeaderView.getChartLoadingView(view).setVisibility(View.GONE);
        GroupDetailHeaderView.getNoDataWarningView(view).setVisibility(View.VISIBLE);
    }
}
