/*
 * Forwards a click on one keyboard key to the adapter's item click listener. It reports the
 * position captured when this listener was built, not a position looked up at click time.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.adapter.KeboardAdapter;

public class KeyboardItemClickListener implements android.view.View.OnClickListener {
  final KeboardAdapter adapter;
  final int position;

  public KeyboardItemClickListener(KeboardAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    KeboardAdapter.getItemClickListener(adapter).onItemClick(v, position);
  }
}
