/*
 * Binds the fragment's title-bar views by resource ID: inject looks up the left, right and middle
 * views in source and stores them in the target's fields, casting the middle one to TextView, and
 * reset nulls all three fields.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class MeFragment$$ViewInjector<T extends com.zallabex.stock.fragment.MeFragment> implements ButterKnife.Injector<T>  {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftView = (View) finder.findRequiredView(source, R.id.left, "field 'leftView'");
    target.rightView = (View) finder.findRequiredView(source, R.id.right, "field 'rightView'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.middle, "field 'title'"), R.id.middle, "field 'title'");
  }

  @Override
  public void reset(T target) {
    target.leftView = null;
    target.rightView = null;
    target.title = null;
  }
}
