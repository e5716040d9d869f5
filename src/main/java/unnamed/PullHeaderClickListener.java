/*
 * Handles a click on the pull header. In state 0 it hides the header, moves to state 2 and starts
 * an automatic refresh of ptr. In any other state it only hides the header.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class PullHeaderClickListener implements View.OnClickListener {
        final RecommendFragment.PullHeaderManager manager;
        final RecommendFragment thisArg;
        public PullHeaderClickListener(RecommendFragment.PullHeaderManager header, RecommendFragment thisArgArg) {
            manager = header;
            thisArg = thisArgArg;
        }

        @Override
        public void onClick(View view) {
            if (manager.state == 0) {
                manager.hide();
                manager.setState(2);
                manager.fragment.ptr.autoRefresh();
            } else {
                manager.hide();
            }
        }

    }
