/*
 * Passes a loaded comment array to the comment list adapter's updateEmptyView, then closes the
 * fragment's loading window, as the error listener does, so the window closes on either outcome.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.CommentFragment;
import com.zallabex.stock.network.model.Comment;

public class CommentFragmentLoadListener implements Response.Listener<Comment[]> {
    final CommentFragment.CommentListAdapter target;

    public CommentFragmentLoadListener(CommentFragment.CommentListAdapter target) {
        this.target = target;
    }

    @Override
    public void onResponse(Comment[] response) {
        onCommentsLoaded(response);
    }


    public void onCommentsLoaded(Comment[] comments) {
        target.updateEmptyView(comments);
        // Runs after the adapter update, so the loading window stays up until the list state is
        // set.
        if (CommentFragment.getLoadingWindow(target.fragment).isShowing()) CommentFragment.getLoadingWindow(target.fragment).dismiss();
    }


}
