/*
 * Sends a click on a comment item's like view to CommentItemManager.onClick. The debouncing base
 * class filters out quick repeat taps before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class CommentLikeClickListener extends DebouncingOnClickListener {
  final CommentItemManager$$ViewInjector injector;
  final CommentItemManager manager;

  public CommentLikeClickListener(CommentItemManager$$ViewInjector injector, CommentItemManager manager) {
    this.injector = injector;
    this.manager = manager;
  }

  @Override
  public void doClick(View view) {
    // The manager gets the same call as for other comment views and must use the view argument to
    // pick the action.
    manager.onClick(view);
  }
}
