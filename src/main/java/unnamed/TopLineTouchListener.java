/*
 * Consumes move events on the touched view by returning true only for ACTION_MOVE. Down, up and
 * other actions return false and pass on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.TopLineActivity;

public class TopLineTouchListener implements View.OnTouchListener {
  final TopLineActivity activity;

  public TopLineTouchListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return event.getAction() == MotionEvent.ACTION_MOVE;
  }

}
