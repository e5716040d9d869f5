/*
 * Forwards checked-state changes from a comment item's compound button to
 * CommentItemManager.onCheckedChanged. The button and its new state are passed on unchanged, and
 * the manager decides what the change means.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.domain.CommentItemManager$$ViewInjector;

public class CommentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final CommentItemManager$$ViewInjector injector;
  final CommentItemManager manager;

  public CommentCheckedChangeListener(CommentItemManager$$ViewInjector injector, CommentItemManager manager) {
    this.injector = injector;
    this.manager = manager;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    manager.onCheckedChanged(compoundButton, b);
  }
}
