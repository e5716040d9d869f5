/*
 * Feeds the add-broker list from the activity's item list, which it reads afresh on every call
 * instead of keeping a copy. Each item's type picks one of three row layouts: a section header, a
 * broker row or a placeholder. getView inflates a row only when no recycled view is passed in and
 * keeps the row's holder in the view's tag, then binds the item through that holder. Since the
 * list recycles views by view type, a recycled view's tag matches its layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.R;

public class AddBrokerAdapter extends BaseAdapter {
    final AddBrokerActivity activity;
    final int viewTypeHeader;
    final int viewTypeItem;
    final int viewTypePlaceholder;

    public AddBrokerAdapter(AddBrokerActivity _activity) {
        this.activity = _activity;
        this.viewTypeHeader = 0;
        this.viewTypeItem = 1;
        this.viewTypePlaceholder = 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 to 2), or recycled
        // views could come back with the wrong layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        AddBrokerActivity.ListItem item = (AddBrokerActivity.ListItem) getItem(position);
        // Types 0 to 2 map to themselves; any other type is drawn as a broker row, though
        // isEnabled still treats it as disabled.
        switch (item.type) {
            case 0:
                return this.viewTypeHeader;
            case 1:
                return this.viewTypeItem;
            case 2:
                return this.viewTypePlaceholder;
            default:
                return this.viewTypeItem;
        }
    }

    @Override
    public int getCount() {
        return AddBrokerActivity.getItems(this.activity).size();
    }

    @Override
    public Object getItem(int position) {
        return AddBrokerActivity.getItems(this.activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        AddBrokerActivity.SectionHolder sectionHolder;
        // Only a new view is inflated and tagged; a recycled view already carries the holder for
        // its type.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = this.activity.getLayoutInflater().inflate(R.layout.broker_accounts_section_header, parent, false);
                    sectionHolder = this.activity.new SectionHolder(convertView);
                    convertView.setTag(sectionHolder);
                    break;
                case 1:
                    convertView = this.activity.getLayoutInflater().inflate(R.layout.add_broker_item, AddBrokerActivity.getListView(this.activity), false);
                    convertView.setTag(this.activity.new BrokerHolder(convertView));
                    break;
                case 2:
                    convertView = this.activity.getLayoutInflater().inflate(R.layout.add_broker_placeholder, AddBrokerActivity.getListView(this.activity), false);
                    // A placeholder gets no tag and is not bound below, so it shows only its
                    // static layout.
                    break;
            }
        }
        AddBrokerActivity.ListItem item = (AddBrokerActivity.ListItem) getItem(position);
        AddBrokerActivity.BrokerHolder brokerHolder;
        switch (viewType) {
            case 0:
                sectionHolder = (AddBrokerActivity.SectionHolder) convertView.getTag();
                sectionHolder.marketView.setText(item.title);
                sectionHolder.hintView.setText(item.subtitle);
                break;
            case 1:
                brokerHolder = (AddBrokerActivity.BrokerHolder) convertView.getTag();
                brokerHolder.bind(item.broker);
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the last broker in a group hides
                // its divider but keeps the divider's space.
                brokerHolder.divider.setVisibility(item.isGroupEnd ? 4 : 0);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only items of type 1 are tappable; headers and placeholders ignore clicks.
        return ((AddBrokerActivity.ListItem) getItem(position)).type == 1;
    }
}
