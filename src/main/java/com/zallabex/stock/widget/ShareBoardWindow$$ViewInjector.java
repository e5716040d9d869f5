/*
 * Runs when ButterKnife.inject is called on the window: the panel is required and stored in the
 * target's field, while the cover, cancel, buy, sell and reminder are looked up as optional and
 * get a listener only if they exist under the source view.
 */
package com.zallabex.stock.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.ShareBoardButtonClickListener;
import unnamed.ShareBoardCloseClickListener;
import unnamed.ShareBoardPanelClickListener;

/**
 * Binds the share board's panel and routes taps on the cover, the panel, cancel and the optional
 * buy, sell and reminder buttons to onBtnClick.
 */
public class ShareBoardWindow$$ViewInjector<T extends com.zallabex.stock.widget.ShareBoardWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the panel id is missing; the text names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.share_board_button_panel, "field 'share_board_button_panel' and method 'onBtnClick'");
    target.share_board_button_panel = view;
    view.setOnClickListener(
      new ShareBoardPanelClickListener(this, target)
    );
    // Optional lookups give null when the id is not there, as for the reminder button that the
    // content-view constructor removes; such views get no listener.
    view = finder.findOptionalView(source, R.id.share_board_cover, null);
    if (view != null) {
      view.setOnClickListener(
        new ShareBoardCloseClickListener(this, target)
      );
    }
    // Cancel, buy, sell and reminder use the same listener class, with a new instance for each
    // view.
    view = finder.findOptionalView(source, R.id.share_board_cancel, null);
    if (view != null) {
      view.setOnClickListener(
        new ShareBoardButtonClickListener(this, target)
      );
    }
    view = finder.findOptionalView(source, R.id.buy, null);
    if (view != null) {
      view.setOnClickListener(
        new ShareBoardButtonClickListener(this, target)
      );
    }
    view = finder.findOptionalView(source, R.id.sell, null);
    if (view != null) {
      view.setOnClickListener(
        new ShareBoardButtonClickListener(this, target)
      );
    }
    view = finder.findOptionalView(source, R.id.stock_reminder, null);
    if (view != null) {
      view.setOnClickListener(
        new ShareBoardButtonClickListener(this, target)
      );
    }
  }

  /**
   * Only the panel reference is cleared; the listeners stay set on their views.
   */
  @Override public void reset(T target) {
    target.share_board_button_panel = null;
  }
}
