/*
 * Click listener for the daily news header whose onClick is empty, so a tap on the header has no
 * effect.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.DiscoverFragment2;

public class EverydayNewsHeaderClickListener implements View.OnClickListener {
    final DiscoverFragment2.EverydayNewsHeaderViewHolder holder;
    public EverydayNewsHeaderClickListener(DiscoverFragment2.EverydayNewsHeaderViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {

    }


}
