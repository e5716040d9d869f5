/*
 * Opens the feeder's personal homepage from a bind-broker row, using whatever feed the holder
 * carries at click time.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class BindBrokerFeederClickListener implements View.OnClickListener {
        final RecommendFragment.BindBrokerViewHolder holder;
        public BindBrokerFeederClickListener(RecommendFragment.BindBrokerViewHolder thisArg) { holder = thisArg; }

        @Override
        public void onClick(View view) {
            holder.fragment.openPersonalHomepage(holder.feed.feeder);
        }
    }
