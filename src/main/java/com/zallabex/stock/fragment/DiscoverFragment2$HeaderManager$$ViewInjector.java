/*
 * Wires the discover header: the banner ViewPager, the indicator container and the panel
 * RecyclerView are cast onto HeaderManager fields, and the contest, invest_basket, market_focus
 * and basket_benefit views each get a click listener built from this injector and the manager.
 * HeaderManager's constructor runs this through ButterKnife.inject before it uses bannerContainer
 * or panelContainer, which would still be null otherwise. reset clears the three view fields and
 * leaves the click listeners in place.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.HeaderManagerClickHandler;
import unnamed.HeaderManagerInvestBasketClickHandler;
import unnamed.HeaderManagerMarketFocusClickHandler;
import unnamed.HeaderManagerBasketBenefitClickHandler;

public class DiscoverFragment2$HeaderManager$$ViewInjector<T extends DiscoverFragment2.HeaderManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager id is bound to the field named bannerContainer; the description string carries the
    // field name, so a missing pager is reported as bannerContainer.
    view = finder.findRequiredView(source, R.id.pager, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.pager, "field 'bannerContainer'");
    view = finder.findRequiredView(source, R.id.indicator_container, "field 'indicatorContainer'");
    target.indicatorContainer = finder.castView(view, R.id.indicator_container, "field 'indicatorContainer'");
    view = finder.findRequiredView(source, R.id.panel_container, "field 'panelContainer'");
    target.panelContainer = finder.castView(view, R.id.panel_container, "field 'panelContainer'");
    // Each of the four clickable ids gets its own listener object; HeaderManager.onClick switches
    // on the same four ids.
    view = finder.findRequiredView(source, R.id.contest, "method 'onClick'");
    view.setOnClickListener(
      new HeaderManagerClickHandler(
        this,
        target
      )
    );
    view = finder.findRequiredView(source, R.id.invest_basket, "method 'onClick'");
    view.setOnClickListener(
      new HeaderManagerInvestBasketClickHandler(
        this,
        target
      )
    );
    view = finder.findRequiredView(source, R.id.market_focus, "method 'onClick'");
    view.setOnClickListener(
      new HeaderManagerMarketFocusClickHandler(
        this,
        target
      )
    );
    view = finder.findRequiredView(source, R.id.basket_benefit, "method 'onClick'");
    view.setOnClickListener(
      new HeaderManagerBasketBenefitClickHandler(
        this,
        target
      )
    );
  }

  /**
   * The four click views hold no field, so only the three injected containers need clearing.
   */
  @Override public void reset(T target) {
    target.bannerContainer = null;
    target.indicatorContainer = null;
    target.panelContainer = null;
  }
}
