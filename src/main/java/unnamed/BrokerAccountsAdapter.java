/*
 * Adapts the fragment's flat ListItem list into a ListView with two row kinds: market section
 * headers and account rows. Every call reads the list through the fragment, so the fragment must
 * call notifyDataSetChanged after it changes the list. Each newly inflated row stores a
 * fragment-owned view holder in its tag. getView reuses that holder when the ListView hands back a
 * recycled row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.BrokerAccountsFragment;
import com.zallabex.stock.fragment.BrokerAccountsFragment.ListItem;

public class BrokerAccountsAdapter extends BaseAdapter {
    public BrokerAccountsAdapter(BrokerAccountsFragment fragment) {
        this.fragment = fragment;
        // ListView recycling needs view type ids in 0..getViewTypeCount()-1, so the header is 0
        // and the account row is 1.
        typeHeader = 0;
        typeItem = 1;
    }

    @Override
    public int getViewTypeCount() {
        // section header for each market
        // account item for each account
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = (ListItem) getItem(position);
        // Only a ListItem of type 0 is a header; any other type value is shown as an account row.
        return item.type == 0 ? typeHeader : typeItem;
    }

    @Override
    public int getCount() {
        return BrokerAccountsFragment.getItems(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return BrokerAccountsFragment.getItems(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int viewType = getItemViewType(position);
        if (view == null) {
            // The literal cases 0 and 1 match typeHeader and typeItem as the constructor sets
            // them, so changing those fields alone would not change this switch.
            switch (viewType) {
                case 0:
                    view = BrokerAccountsFragment.getInflater(fragment).inflate(R.layout.broker_accounts_section_header,
                                    parent,
                                    false);
                    // The holder classes are inner classes of the fragment, so each is created
                    // through fragment.new.
                    view.setTag(fragment.new MarketViewHolder(view));
                    break;
                case 1:
                    view = BrokerAccountsFragment.getInflater(fragment).inflate(R.layout.broker_accounts_item, parent, false);
                    view.setTag(fragment.new AccountViewHolder(view));
                    break;
            }
        }
        ListItem item = (ListItem) getItem(position);
        switch (viewType) {
            case 0:
                BrokerAccountsFragment.MarketViewHolder headerHolder = (BrokerAccountsFragment.MarketViewHolder) view.getTag();
                headerHolder.market.setText(item.title);
                headerHolder.hint.setText(item.subtitle);
                break;
            case 1:
                BrokerAccountsFragment.AccountViewHolder accountHolder = (BrokerAccountsFragment.AccountViewHolder) view.getTag();
                accountHolder.bind(item.account);
                // The divider under the last account of a group is hidden but still takes up
                // space, because INVISIBLE is used rather than GONE.
                accountHolder.divider.setVisibility(item.isLastInGroup ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        ListItem item = (ListItem) getItem(position);
        // Headers are not clickable; only account rows are enabled.
        return item.type != 0;
    }

    final BrokerAccountsFragment fragment;
    final int typeHeader;
    final int typeItem;
}
