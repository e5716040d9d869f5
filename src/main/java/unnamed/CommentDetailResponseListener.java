/*
 * Handles a loaded comment by storing it on the fragment. If the comment is non-null and the
 * fragment is visible, it fills the header view, attaches a fresh detail adapter to the list and
 * shows the list. It also opens the comment-writing window when the fragment asks for the write
 * board. The loading window is dismissed in every case, including a null comment or a hidden
 * fragment.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.BaseCommentActivity;
import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.network.model.Comment;

public class CommentDetailResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        handleComment((Comment) response);
    }

    public void handleComment(Comment comment) {
        CommentDetailFragment.setComment(fragment, comment);

        // A hidden fragment still keeps the stored comment but skips all view work.
        if (CommentDetailFragment.getComment(fragment) != null && fragment.isVisible()) {
            fragment.new ItemManager(
                    CommentDetailFragment.getHeaderView(fragment),
                    fragment,
                    fragment,
                    true,
                    CommentDetailFragment.getLoadingWindow(fragment)).setupView(CommentDetailFragment.getComment(fragment), 0, true);
            // startLoading(false, 0) runs on the new adapter before the fragment stores it and the
            // ListView receives it.
            CommentDetailFragment.getListView(fragment).setAdapter(
                    CommentDetailFragment.setAdapter(
                            fragment,
                (CommentDetailFragment.CommentDetailAdapter) fragment.new CommentDetailAdapter(
                            fragment.getActivity().getLayoutInflater(), true)
                            .startLoading(false, 0)));
            CommentDetailFragment.getListView(fragment).setVisibility(View.VISIBLE);
            // The write window opens with the commentId given to this listener, not the id read
            // from the loaded comment.
            if (CommentDetailFragment.isShowWriteBoard(fragment)) {
                ((BaseCommentActivity) fragment.getActivity()).showWriteCommentWindow(
                        commentId,
                        Comment.CommentType.Comment.toString(),
                        fragment);
            }
        }

        CommentDetailFragment.getLoadingWindow(fragment).dismiss();
    }

    public CommentDetailResponseListener(CommentDetailFragment fragment, String commentId) {
        this.fragment = fragment;
        this.commentId = commentId;
    }

    final CommentDetailFragment fragment;
    final String commentId;
}
