package unnamed;

import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;

/**
 * The title bar lies over the list, so each time it is laid out its height becomes the list's
 * pinned offset: a pinned section row stops right under the bar instead of behind it.
 */
public class TitleBarLayoutChangeListener implements View.OnLayoutChangeListener {

    final PersonalHomepageActivity activity;

    public TitleBarLayoutChangeListener(PersonalHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.mList.setTopOffset(bottom - top);
    }
}
