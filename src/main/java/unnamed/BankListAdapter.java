/*
 * Adapter over the activity's item list, read through SelectBankActivity.getItems on each call, so
 * notifyDataSetChanged after the list changes refreshes it. A row's kind picks both its view type
 * and its layout, and views are reused through holders kept as view tags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.SelectBankActivity;

/**
 * Lists the activity's rows: kind 0 is a section title, kind 1 a bank or bound card. A bank row's
 * divider is hidden where its section ends, before a title or at the end of the list.
 */
public class BankListAdapter extends BaseAdapter {

    final SelectBankActivity activity;

    public BankListAdapter(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every type from getItemViewType to be below this count, so kinds must
        // stay 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((SelectBankActivity.ListItem) getItem(position)).kind;
    }

    @Override
    public int getCount() {
        return SelectBankActivity.getItems(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return SelectBankActivity.getItems(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are added above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectBankActivity.ListItem item = (SelectBankActivity.ListItem) getItem(position);
        if (item.kind == 0) {
            SelectBankActivity.TitleViewHolder holder;
            // ListView reuses views by view type, so a reused view here carries a TitleViewHolder
            // tag.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.select_bank_title_item, parent, false);
                holder = activity.new TitleViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SelectBankActivity.TitleViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.title);
        } else {
            SelectBankActivity.BankViewHolder holder;
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.select_bank_item, parent, false);
                holder = activity.new BankViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SelectBankActivity.BankViewHolder) convertView.getTag();
            }
            holder.bind(item);
            // Example with title, bank, bank, title, bank: position 1 has a bank next and keeps
            // its divider; position 2 precedes a title and position 4 is last, so both hide it.
            // The end check comes first so position + 1 is never read past the end.
            boolean lastInSection = position == getCount() - 1 || getItemViewType(position + 1) == 0;
            holder.divider.setVisibility(lastInSection ? View.INVISIBLE : View.VISIBLE);
        }
        return convertView;
    }
}
