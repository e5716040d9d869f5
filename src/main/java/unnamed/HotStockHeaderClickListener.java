/*
 * Click listener for the hot stock header with an empty onClick, so tapping the header does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.DiscoverFragment2;

public class HotStockHeaderClickListener implements View.OnClickListener {
    final DiscoverFragment2.HotStockHeaderViewHolder holder;
    public HotStockHeaderClickListener(DiscoverFragment2.HotStockHeaderViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {

    }


}
