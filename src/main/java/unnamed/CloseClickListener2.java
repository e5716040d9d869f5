package unnamed;

import android.view.View;

import com.zallabex.stock.TopLineActivity;

public class CloseClickListener2 implements View.OnClickListener {
    final TopLineActivity activity;

    public CloseClickListener2(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any result code set earlier by the favorite listeners is delivered to the caller when
        // the activity finishes.
        activity.finish();
    }
}
