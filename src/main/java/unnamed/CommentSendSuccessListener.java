/*
 * Handles a successful comment post: it closes the loading window and then the comment window,
 * shows a short toast, and hands the new Comment with the window's target id and type to the send
 * callback when one is set.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;

public class CommentSendSuccessListener implements Response.Listener
{
    final WriteCommentWindow window;
    final LoadingWindow loadingWindow;
    public CommentSendSuccessListener(WriteCommentWindow window, LoadingWindow loadingWindow)
    {
        this.window = window;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response)
    {
        // The response must be a Comment; any other type throws ClassCastException here.
        handleSendSuccess((Comment) response);
    }

    public void handleSendSuccess(Comment comment)
    {
        loadingWindow.dismiss();
        window.dismiss();
        ToastUtils.showShort(WriteCommentWindow.getActivity(window), "已发送");
        if (WriteCommentWindow.getSendCallback(window) != null)
        {
            WriteCommentWindow.getSendCallback(window).afterSend(WriteCommentWindow.getTargetId(window), WriteCommentWindow.getType(window), comment);
        }
    }
}
