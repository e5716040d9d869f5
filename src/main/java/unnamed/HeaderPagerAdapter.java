/*
 * Pager adapter for the overview header that shows one page per account profit entry. It reads the
 * profit list from the holder's fragment each time it is asked. Each page is made by inflating the
 * profit item layout, filling in the amount, percentage and description, and adding it to the
 * container. The page view itself serves as the key object.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.widget.viewpager.CustomPagerAdapter;

public class HeaderPagerAdapter extends CustomPagerAdapter {
    final OverViewFragment.HeaderHolder holder;

    public HeaderPagerAdapter(OverViewFragment.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // The count is read from the fragment's list on every call, so the number of pages always
        // follows that list's current size.
        return OverViewFragment.getProfits(holder.fragment).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With attachToRoot false, inflate returns the item view itself while still taking layout
        // params from the container. The view is then added exactly once, below.
        View v = OverViewFragment.getInflater(holder.fragment).inflate(R.layout.account_profit_item, container, false);
        // position must be within the profit list's size, which holds as long as getCount reports
        // that same list's size.
        final AccountDetail.AccountProfit profit = OverViewFragment.getProfits(holder.fragment).get(position);
        ViewUtils.setTextForView(v, R.id.account_profit_amount_change, NumberUtils.formatCash(profit.profit));
        ViewUtils.setTextForView(v, R.id.account_profit_amount_percent_change, NumberUtils.formatStockPricePercentage(profit.profitPercent));
        ViewUtils.setTextForView(v, R.id.account_profit_type, profit.des);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key returned by instantiateItem is the page View that was
        // added to the container.
        container.removeView((View) object);
    }
}
