/*
 * Binds the pinned section header's four buttons to the holder. btn_hot_tag is stored as tvHotTag,
 * each button gets its own click listener object, and all four are gathered into the buttons
 * array. reset clears the two fields, but the listeners stay attached to the views.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.SectionHeaderClickListener;
import unnamed.SectionHeaderPressListener;
import unnamed.SectionHeaderSelectListener;
import unnamed.SectionHeaderTapListener;

public class InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector<T extends InvestmentBasketFragment.SectionHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_hot_tag, "field 'tvHotTag' and method 'onClick'");
    target.tvHotTag = (TextView) finder.castView(view, R.id.btn_hot_tag, "field 'tvHotTag'");
    // The same view lookup serves both the field and the listener, so btn_hot_tag is found only
    // once here.
    view.setOnClickListener(new SectionHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_yesterday_yield, "method 'onClick'");
    view.setOnClickListener(
      new SectionHeaderPressListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_recent_updated, "method 'onClick'");
    view.setOnClickListener(
      new SectionHeaderTapListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    view.setOnClickListener(
      new SectionHeaderSelectListener(this, target)
    );
    // The array order is yesterday, recent, hot tag, more. moveIndicator selects buttons[i] by tab
    // index, so this order has to follow BasketTab.
    target.buttons = ButterKnife.Finder.arrayOf(new View[]{
        (View) finder.findRequiredView(source, R.id.btn_yesterday_yield, "field 'buttons'"),
        (View) finder.findRequiredView(source, R.id.btn_recent_updated, "field 'buttons'"),
        (View) finder.findRequiredView(source, R.id.btn_hot_tag, "field 'buttons'"),
        (View) finder.findRequiredView(source, R.id.btn_more, "field 'buttons'")});
  }

  @Override public void reset(T target) {
    target.tvHotTag = null;
    target.buttons = null;
  }
}
