/*
 * Binds one friend's holding widgets onto a FriendViewManager: avatar, position-scale bar and
 * percentage text, name, area, info text, the position view and the not-allowed view. All lookups
 * are required, and reset nulls all eight fields.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class StockDetailsActivity$FriendsHoldStock$FriendViewManager$$ViewInjector<T extends StockDetailsActivity.FriendsHoldStock.FriendViewManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from ids here: avatar comes from R.id.photo and, below, info from
    // R.id.address_list_name, so the layout must use those ids.
    view = finder.findRequiredView(source, R.id.photo, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.photo, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'positionScale'");
    target.positionScale = finder.castView(view, R.id.progress, "field 'positionScale'");
    view = finder.findRequiredView(source, R.id.position_percent, "field 'positionScaleDigital'");
    target.positionScaleDigital = finder.castView(view, R.id.position_percent, "field 'positionScaleDigital'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.address_list_name, "field 'info'");
    target.info = finder.castView(view, R.id.address_list_name, "field 'info'");
    // The position and not-allowed views are stored as plain View with no cast.
    view = finder.findRequiredView(source, R.id.position, "field 'positionView'");
    target.positionView = view;
    view = finder.findRequiredView(source, R.id.not_allowed, "field 'notAllowed'");
    target.notAllowed = view;
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.positionScale = null;
    target.positionScaleDigital = null;
    target.name = null;
    target.area = null;
    target.info = null;
    target.positionView = null;
    target.notAllowed = null;
  }
}
