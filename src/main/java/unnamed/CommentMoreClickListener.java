/*
 * Sends a click on a comment item's "more" view to CommentItemManager.onClick. The debouncing base
 * class ignores rapid second taps, so doClick runs once per accepted tap.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class CommentMoreClickListener extends DebouncingOnClickListener {
  final CommentItemManager$$ViewInjector injector;
  final CommentItemManager manager;

  public CommentMoreClickListener(CommentItemManager$$ViewInjector injector, CommentItemManager manager) {
    this.injector = injector;
    this.manager = manager;
  }

  @Override
  public void doClick(View view) {
    // The handler is shared with other comment listeners, so the view argument is what identifies
    // this click.
    manager.onClick(view);
  }
}
