/*
 * Backs a list with the activity's positions, reading getPositions afresh on every call so the
 * count and items follow that list's current contents. Each row view carries a PositionItemHolder
 * as its tag and is rebound to its stock on every getView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Stock;

/**
 * Lists the activity's positions, one PositionItemHolder per row; the first row's divider has no
 * indent.
 */
public class PositionsAdapter extends BaseAdapter {

    final MyPositionActivity activity;

    public PositionsAdapter(MyPositionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MyPositionActivity.getPositions(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return MyPositionActivity.getPositions(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and tagged; a recycled view already carries its holder, which
        // bind then points at this position's stock.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.my_position_item, parent, false);
            convertView.setTag(activity.new PositionItemHolder(convertView));
        }
        ((MyPositionActivity.PositionItemHolder) convertView.getTag()).bind((Stock) getItem(position), position == 0, position);
        return convertView;
    }
}
