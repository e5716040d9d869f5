/*
 * Lets a touch anywhere on the chart's radio group select the nearest radio button.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.zallabex.stock.StockChartActivity;

public class StockChartRadioTouchListener implements View.OnTouchListener {

    final StockChartActivity activity;

    public StockChartRadioTouchListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On ACTION_DOWN, the button whose horizontal centre is closest to the touch X wins. The
        // centre uses integer division, so left 10 and right 25 give 17. On a tie the earlier
        // child stays, because the comparison is strict.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 根据当前的位置，模拟选中最接近的子RadioButton
            float minPosition = Float.POSITIVE_INFINITY;
            RadioButton child = null;
            int radioButtonchildrenCount = activity.mRadioGroup.getChildCount();
            for (int ii = 0; ii < radioButtonchildrenCount; ii++) {
                View v1 = activity.mRadioGroup.getChildAt(ii);
                if (v1 instanceof RadioButton) {
                    RadioButton btn = (RadioButton) v1;
                    float distance = Math.abs(event.getX() - (btn.getRight() + btn.getLeft()) / 2);
                    if (minPosition > distance) {
                        minPosition = distance;
                        child = btn;
                    }
                }
            }
            if (child != null) {
                child.setChecked(true);
            }
        }
        // Every event is reported as consumed, including moves and ups.
        return true;
    }
}
