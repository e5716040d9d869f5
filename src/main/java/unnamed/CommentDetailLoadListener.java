/*
 * Receives the comment array from a Volley request and hands it straight to the comment detail
 * adapter's endLoading.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.network.model.Comment;

public class CommentDetailLoadListener implements Response.Listener<Comment[]>{
    final CommentDetailFragment.CommentDetailAdapter target;
    public CommentDetailLoadListener(CommentDetailFragment.CommentDetailAdapter target){this.target = target;}

    @Override
    public void onResponse(Comment[] response) {
        onCommentsLoaded(response);
    }

    /**
     * Can also be called directly; the array goes to endLoading unchanged, null included.
     */
    public void onCommentsLoaded(Comment[] comments) {
        target.endLoading(comments);

    }


}
