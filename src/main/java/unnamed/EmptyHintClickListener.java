/*
 * Forwards a click on the empty hint of the followed-market list to the fragment's
 * onClickEmptyHint, passing null instead of the clicked view.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.FollowingMarketFragment;

public class EmptyHintClickListener implements View.OnClickListener {
    final FollowingMarketFragment.FollowingMarketAdapter holder;

    public EmptyHintClickListener(FollowingMarketFragment.FollowingMarketAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.fragment.onClickEmptyHint(null);
    }
}
