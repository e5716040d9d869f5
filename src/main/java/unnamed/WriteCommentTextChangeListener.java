/*
 * Links the comment input's text watcher to the window: each text change toggles the send button,
 * and a typed mark opens the matching selector.
 */
package unnamed;

import android.widget.EditText;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.text.MarkReplaceTextWatcher;

public class WriteCommentTextChangeListener implements MarkReplaceTextWatcher.OnTextChangeListener
{
    final WriteCommentWindow window;
    public WriteCommentTextChangeListener(WriteCommentWindow window)
    {
        this.window = window;
    }

    @Override
    public void onTextChanged(EditText editText)
    {
        // Whitespace alone doesn't count: "   " trims to length 0 and disables send.
        window.mBtnSend.setEnabled(editText.getText().toString().trim().length() > 0);
    }

    @Override
    public void startPickerActivity(String mark)
    {
        // 101 picks a user, 102 picks a stock
        WriteCommentWindow.openSelector(window, mark.equals("@") ? 101 : 102);
        // Removes the last character of the input, so the input must not be empty here; every mark
        // other than "@" opens 102.
        int len = window.mInputArea.getText().length();
        window.mInputArea.getText().delete(len - 1, len);
    }
}
