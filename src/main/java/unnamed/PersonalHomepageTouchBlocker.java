/*
 * Consumes every touch by returning true, so the view's own touch handling never runs. The stored
 * activity is not used.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;

public class PersonalHomepageTouchBlocker implements View.OnTouchListener {

    final PersonalHomepageActivity activity;

    public PersonalHomepageTouchBlocker(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
