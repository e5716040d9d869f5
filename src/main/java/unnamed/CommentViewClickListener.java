/*
 * Forwards a click on a comment item view to CommentItemManager.onClick. The debouncing base class
 * discards quick repeat clicks, and accepted ones arrive in doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class CommentViewClickListener extends DebouncingOnClickListener {
  final CommentItemManager$$ViewInjector injector;
  final CommentItemManager manager;

  public CommentViewClickListener(CommentItemManager$$ViewInjector injector, CommentItemManager manager) {
    this.injector = injector;
    this.manager = manager;
  }

  @Override
  public void doClick(View view) {
    // The manager receives the clicked view and must use it to tell this click from the others it
    // handles.
    manager.onClick(view);
  }
}
