/*
 * A fragment callback that forwards each comments-count update, unchanged, to the activity's
 * addCommentsCount.
 */
package unnamed;

import com.zallabex.stock.BaseCommentActivity;

public class CommentsCountCallback implements BaseCommentActivity.FragmentCallback {
    final BaseCommentActivity activity;

    public CommentsCountCallback(BaseCommentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void updateCommentsCount(int c) {
        BaseCommentActivity.addCommentsCount(this.activity, c);
    }
}
