/*
 * Binds the pager and indicator container of RecommendFragment.BannerViewHolder.
 * BannerViewHolder.setView injects and then gives the pager the fragment's banner adapter.
 */
package com.zallabex.stock.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class RecommendFragment$BannerViewHolder$$ViewInjector<T extends RecommendFragment.BannerViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Both views are required, so setupIndicators' null check on indicatorContainer only matters
   * after reset.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.indicatorContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.indicator_container, "field 'indicatorContainer'"), R.id.indicator_container, "field 'indicatorContainer'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.indicatorContainer = null;
  }
}
