/*
 * Drives an expandable list of basket adjustment logs held by the detail activity. Each log is a
 * group, and each of its stock entries is a child. Counts and items are read from the activity's
 * list on every call. Rows reuse recycled views and keep a holder from the activity in each view's
 * tag. Drawing the last group asks the activity for the next page.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zallabex.stock.BasketAdjustLogDetailActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.BasketAdjustLog;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.NumberUtils;

public class BasketAdjustLogAdapter extends BaseExpandableListAdapter {
    final BasketAdjustLogDetailActivity activity;

    public BasketAdjustLogAdapter(BasketAdjustLogDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        // The count is read from the activity each time, so it follows whatever the activity's log
        // list holds at that moment.
        return BasketAdjustLogDetailActivity.getLogs(this.activity).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // There is one child per stock entry; for example, a log with three entries shows three
        // rows when expanded.
        return BasketAdjustLogDetailActivity.getLogs(this.activity).get(groupPosition).stockEntries.length;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return BasketAdjustLogDetailActivity.getLogs(this.activity).get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        return BasketAdjustLogDetailActivity.getLogs(this.activity).get(groupPosition).stockEntries[childPosition];
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so the list does not rely on ids staying
        // the same across data changes.
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BasketAdjustLogDetailActivity.GroupManager manager;
        // A new row gets a GroupManager stored in its tag; a recycled row reuses the one it
        // already has.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.basket_adjust_log_list_group, parent, false);
            manager = this.activity.new GroupManager(convertView);
            convertView.setTag(manager);
        } else {
            manager = (BasketAdjustLogDetailActivity.GroupManager) convertView.getTag();
        }
        BasketAdjustLog log = (BasketAdjustLog) getGroup(groupPosition);
        // A blue dot marks an expanded group and a grey dot a collapsed one.
        if (isExpanded) {
            manager.dot.setBackgroundResource(R.drawable.basket_adjust_log_blue_dot);
        } else {
            manager.dot.setBackgroundResource(R.drawable.basket_adjust_log_grey_dot);
        }
        if (log.state == BasketAdjustLog.State.NotTraded) {
            manager.applyTextColor(Color.parseColor("#007aff"));
        } else if (log.state == BasketAdjustLog.State.CancelBySystem) {
            manager.applyTextColor(Color.parseColor("#666666"));
        }
        // A positive value is a string resource id; otherwise the text is cleared so a recycled
        // row does not show an older state.
        if (log.state.getStringRes() > 0) {
            manager.state.setText(log.state.getStringRes());
        } else {
            manager.state.setText("");
        }
        manager.time.setText(DateUtils.longDateTimeString(log.createdAt));
        // Drawing the last group is the paging trigger: when the activity reports more logs, the
        // next page is requested.
        if (groupPosition == getGroupCount() - 1 && BasketAdjustLogDetailActivity.hasMore(this.activity)) {
            BasketAdjustLogDetailActivity.requestLogs(this.activity, BasketAdjustLogDetailActivity.nextPage(this.activity), false);
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BasketAdjustLogDetailActivity.ChildManager manager;
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.basket_adjust_log_list_child, parent, false);
            manager = this.activity.new ChildManager(convertView);
            convertView.setTag(manager);
        } else {
            manager = (BasketAdjustLogDetailActivity.ChildManager) convertView.getTag();
        }
        BasketAdjustLog.StockAdjustEntry child = (BasketAdjustLog.StockAdjustEntry) getChild(groupPosition, childPosition);
        // A null action is replaced in the entry itself, so the colour lookup below and any later
        // bind see Unknown.
        if (child.action == null) {
            child.action = Stock.Action.Unknown;
        }
        manager.operation.setTextColor(ColorUtils.colorForAction(child.action));
        manager.operation.setText(child.actionDesc);
        manager.stockName.setText(child.stockName);
        // An entry named 现金 shows no price; every other entry shows its formatted stock price.
        manager.stockPrice.setText(child.stockName.equals("现金") ? null : NumberUtils.formatStockPrice(child.stockPrice));
        // Weights are fractions scaled to percent before formatting; for example, 0.25 to 0.4
        // becomes 25 and 40.
        manager.status.setText(this.activity.getString(R.string.basket_adjust_status,
                NumberUtils.formatPositionPercent(Float.valueOf(child.weightFrom * 100.0f)),
                NumberUtils.formatPositionPercent(Float.valueOf(child.weightTo * 100.0f))));
        // The last child's divider spans the full width, while other dividers are indented by the
        // size_60 dimension.
        if (isLastChild) {
            manager.divider.setPadding(0, 0, 0, 0);
        } else {
            manager.divider.setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.size_60), 0, 0, 0);
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The entry is fetched through the activity's adapter, and only entries that have a stock
        // id can be selected.
        BasketAdjustLog.StockAdjustEntry entry = (BasketAdjustLog.StockAdjustEntry) BasketAdjustLogDetailActivity.getAdapter(this.activity).getChild(groupPosition, childPosition);
        return entry.stockId != null;
    }
}
