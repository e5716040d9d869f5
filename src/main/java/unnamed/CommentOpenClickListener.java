/*
 * Opens BaseCommentActivity in detail mode for the comment row's feed, which is identified by its
 * sourceId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BaseCommentActivity;
import com.zallabex.stock.fragment.RecommendFragment;

public class CommentOpenClickListener implements View.OnClickListener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentOpenClickListener(RecommendFragment.CommentViewHolder thisArg) { holder = thisArg;    }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(holder.fragment.activity,BaseCommentActivity.class);
            // The target reads these extras by key: key.is_detail selects detail mode, and key.id
            // carries the feed's sourceId rather than any other id.
            intent.putExtra("key.is_detail",true);
            intent.putExtra("key.id",holder.feed.sourceId);
            holder.fragment.startActivity(intent);
        }
    }
