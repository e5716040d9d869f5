/*
 * Reacts to a reminder switch sliding. Opening does nothing, while closing clears and hides the
 * paired text view and shows the edit field again.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.widget.SlideSwitch;

public class SlideSwitchListener implements SlideSwitch.SlideListener {

    final RemindActivity activity;
    final TextView textView;
    final EditText editText;

    public SlideSwitchListener(RemindActivity activity, TextView textView, EditText editText) {
        this.activity = activity;
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public void open() {

    }

    @Override
    public void close() {
        // The label is cleared as well as hidden, so the old value does not reappear if the view
        // is made visible again.
        textView.setText("");
        textView.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
    }
}
