/*
 * Binds a header panel item: the title is cast to TextView and three content views are collected
 * into one TextView array. reset clears both fields. The avatar is not bound here; Vh looks it up
 * itself with findViewById.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$PanelAdapter$Vh$$ViewInjector<T extends DiscoverFragment2.PanelAdapter.Vh> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The array order is content_1, content_2, content_3, which updatePanel indexes as
    // contents[0], contents[1] and contents[2]; all three ids are required in both panel layouts.
    target.contents = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.content_1, "field 'contents'"),
        finder.<TextView>findRequiredView(source, R.id.content_2, "field 'contents'"),
        finder.<TextView>findRequiredView(source, R.id.content_3, "field 'contents'"));
  }

  @Override public void reset(T target) {
    target.title = null;
    target.contents = null;
  }
}
