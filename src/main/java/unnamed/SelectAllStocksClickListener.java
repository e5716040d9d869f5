/*
 * Toggles select-all on the following-edit list. If not every row is selected, it checks them all;
 * otherwise it unchecks them all. It then updates the selected count, the button's own label, the
 * delete button's count and the list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.R;

public class SelectAllStocksClickListener implements View.OnClickListener {
    final FollowingCompileActivity activity;

    public SelectAllStocksClickListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Example: 3 of 5 rows selected gives selectAll true, so every row is checked; 5 of 5
        // gives false, so every row is cleared. The choice rests on the stored count, not on each
        // row's flag.
        boolean selectAll = FollowingCompileActivity
                .getSelectedCount(this.activity) != FollowingCompileActivity
                .getStockStates(this.activity).size();
        for (FollowingCompileActivity.StockHasCheckState item : FollowingCompileActivity
                .getStockStates(this.activity)) {
            item.setChecked(selectAll);
        }
        // The count is set outright after the loop, to the list size or 0, rather than being
        // adjusted row by row.
        FollowingCompileActivity.setSelectedCount(this.activity, selectAll ? FollowingCompileActivity
                .getStockStates(this.activity).size()
                : 0);
        // With an empty list the count 0 equals the size 0, so the label reads 取消全选 ("deselect
        // all") even though nothing is selected.
        if (FollowingCompileActivity.getSelectedCount(this.activity) == FollowingCompileActivity
                .getStockStates(this.activity).size()) {
            ((TextView) view).setText("取消全选");
        } else {
            ((TextView) view).setText("全选");
        }
        // The delete button shows 删除 alone when nothing is selected and 删除(n) otherwise, for
        // example 删除(5) after selecting five rows; the cast assumes this view is a TextView.
        TextView deleteSelection = (TextView) this.activity
                .findViewById(R.id.delete_selection);
        deleteSelection
                .setText(FollowingCompileActivity
                        .getSelectedCount(this.activity) == 0 ? "删除"
                        : "删除("
                                + FollowingCompileActivity
                                        .getSelectedCount(this.activity) + ")");
        FollowingCompileActivity.getAdapter(this.activity)
                .notifyDataSetChanged();
    }
}
