/*
 * Switches the news WebView between two text zooms from a checkbox, saves the choice and asks the
 * activity to re-measure its content.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zallabex.stock.TopLineActivity;

public class TextSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TopLineActivity activity;

    public TextSizeCheckListener(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to 100 percent zoom and unchecked to 120; the same value goes to the
        // WebView and to the "text_size" preference so they stay in step.
        if (isChecked) {
            activity.newsContent.getSettings().setTextZoom(100);
            // commit writes the preference synchronously before returning.
            activity.preferences.edit().putInt("text_size",100).commit();
            activity.notifyContentHeight();
        } else {
            activity.newsContent.getSettings().setTextZoom(120);
            activity.preferences.edit().putInt("text_size",120).commit();
            activity.notifyContentHeight();
        }
    }
}
