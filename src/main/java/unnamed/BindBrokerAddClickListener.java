/*
 * Starts the add-broker activity from the owning fragment when the add control on a bind-broker
 * row is clicked. The fragment's activity supplies the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.fragment.RecommendFragment;

public class BindBrokerAddClickListener implements View.OnClickListener {
        final RecommendFragment.BindBrokerViewHolder holder;
        public BindBrokerAddClickListener(RecommendFragment.BindBrokerViewHolder thisArg) { holder = thisArg; }
        @Override
        public void onClick(View view) {
            holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), AddBrokerActivity.class));
        }
    }
