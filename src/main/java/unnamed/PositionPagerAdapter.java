/*
 * Pages through the holdings of the current stock, one inflated item view per position. Each
 * page's view is also its key object, so isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

public class PositionPagerAdapter extends PagerAdapter {
    final StockDetailsActivity.PositionHolder holder;

    public PositionPagerAdapter(StockDetailsActivity.PositionHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // The page count follows the holder's position list directly.
        return holder.positions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it and then added by hand, because
        // instantiateItem itself must add the page to the container.
        View view = holder.activity.getLayoutInflater().inflate(R.layout.stock_detail_position_item, container, false);
        StockDetailsActivity.PositionItemHolder itemHolder = holder.activity.new PositionItemHolder(view);
        Stock.Position position1 = holder.positions.get(position);
        itemHolder.bindPosition(position1);
        view.setOnClickListener(new PositionClickListener(this, position1));
        // The bound item holder is kept on the view as its tag.
        view.setTag(itemHolder);
        container.addView(view);
        return view;
    }
}
