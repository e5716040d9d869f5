/*
 * Handles a failed comment post by closing the loading window and showing the API error message as
 * a long toast; unlike the success path, it does not dismiss the comment window itself.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;

public class CommentSendErrorListener implements HttpManager.ErrorListener
{
    final WriteCommentWindow window;
    final LoadingWindow loadingWindow;
    public CommentSendErrorListener(WriteCommentWindow window, LoadingWindow loadingWindow)
    {
        this.window = window;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error)
    {
        loadingWindow.dismiss();
        ToastUtils.showLong(WriteCommentWindow.getActivity(window), error.errorMessage());
    }
}
