/*
 * Focus listener for a reminder input field. When the field loses focus, it passes the field and
 * its paired text view to RemindActivity.setTextState.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.RemindActivity;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    final RemindActivity activity;
    final EditText editText;
    final TextView textView;

    public EditTextFocusListener(RemindActivity activity, EditText editText, TextView textView) {
        this.activity = activity;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only moving away from the field triggers the call.
        if (!hasFocus) {
            activity.setTextState(editText, textView);
        }
    }
}
