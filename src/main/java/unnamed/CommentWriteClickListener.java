/*
 * Opens BaseCommentActivity in detail mode for the row's source id with the write board shown, so
 * the user can reply straight away.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BaseCommentActivity;
import com.zallabex.stock.fragment.RecommendFragment;

public class CommentWriteClickListener implements View.OnClickListener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentWriteClickListener(RecommendFragment.CommentViewHolder thisArg) { holder = thisArg;   }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(holder.fragment.activity,BaseCommentActivity.class);
            intent.putExtra("key.is_detail",true);
            intent.putExtra("key.id",holder.feed.sourceId);
            // This extra is the only difference from CommentOpenClickListener's intent, which
            // opens the same detail without the write board.
            intent.putExtra("key.is_show_write_board",true);
            holder.fragment.startActivity(intent);
        }
    }
