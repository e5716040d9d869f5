/*
 * Binds the discover fragment's layout views into its fields and clears them again. inject looks
 * up five ids in source through the Finder and casts those whose field type is narrower than View;
 * reset nulls the same fields so the fragment keeps no view references after unbinding.
 */
package com.zallabex.stock.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.viewpager.ViewPagerIndicator;

/**
 * Injector helper class for [com.zallabex.stock.fragment.DiscoverFragment].
 */
public class DiscoverFragment$$ViewInjector<T extends com.zallabex.stock.fragment.DiscoverFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails, naming the quoted field, when the id is absent from source; castView
    // then checks the view against the field's type.
    target.indicator = (ViewPagerIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.search = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_text, "field 'search'"), R.id.tv_search_text, "field 'search'");
    // No cast step is needed because the field is declared as a plain View.
    target.news = (View) finder.findRequiredView(source, R.id.news, "field 'news'");
    target.redCircle = (View) finder.findRequiredView(source, R.id.red_circle, "field 'redCircle'");
  }

  @Override public void reset(T target) {
    target.indicator = null;
    target.pager = null;
    target.search = null;
    target.news = null;
    target.redCircle = null;
  }
}
