/*
 * Opens the news detail when clicked, handing the work to the holder's openNewsDetail.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class NewsDismissClickListener implements View.OnClickListener {
        final RecommendFragment.NewsViewHolder holder;
        public NewsDismissClickListener(RecommendFragment.NewsViewHolder thisArg) { holder = thisArg;  }
        @Override
        public void onClick(View view) { holder.openNewsDetail(); }

    }
