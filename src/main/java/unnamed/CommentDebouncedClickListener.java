/*
 * Passes clicks on a comment item view to CommentItemManager.onClick. The debouncing base class
 * drops a rapid repeat click, so only accepted taps reach doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class CommentDebouncedClickListener extends DebouncingOnClickListener {
  final CommentItemManager$$ViewInjector injector;
  final CommentItemManager manager;

  public CommentDebouncedClickListener(CommentItemManager$$ViewInjector injector, CommentItemManager manager) {
    this.injector = injector;
    this.manager = manager;
  }

  @Override
  public void doClick(View view) {
    // Several listeners call this same handler, so the manager can tell the clicks apart only by
    // the view it receives.
    manager.onClick(view);
  }
}
