/*
 * Copies a stock row's checkbox state onto the StockHasCheckState the listener was created for;
 * the stored adapter reference is not used in the callback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zallabex.stock.FollowingCompileActivity;

public class StockCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final FollowingCompileActivity.StockListAdapter adapter;
    final FollowingCompileActivity.StockHasCheckState state;

    public StockCheckChangeListener(FollowingCompileActivity.StockListAdapter adapter,
                                    FollowingCompileActivity.StockHasCheckState state) {
        this.adapter = adapter;
        this.state = state;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The compound button passed in is ignored; only isChecked is copied, through setChecked.
        this.state.setChecked(isChecked);
    }
}
