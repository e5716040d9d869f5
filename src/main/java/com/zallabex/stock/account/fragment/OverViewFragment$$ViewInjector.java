/*
 * Connects an inflated overview layout to the view fields of an OverViewFragment, and later
 * disconnects them. inject looks up each of 32 view ids through the supplied finder, casts each
 * result to its field's type and stores it on the target. reset sets the same 32 fields back to
 * null. Each find/cast pair is independent of the others, so adding a bound view means adding one
 * pair in inject and one null assignment in reset.
 */
package com.zallabex.stock.account.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.chart.OverviewChartView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type parameter lets any subclass of OverViewFragment be bound by this same code. The fields
 * it writes are package-private, or public in the case of ptr, so this class has to stay in the
 * fragment's package.
 */
public class OverViewFragment$$ViewInjector<T extends OverViewFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches, here the root view that
   * OverViewFragment.onCreateView passes to ButterKnife.inject. The one local variable view is
   * reused for every lookup. The quoted field name in each call is only text for the message the
   * finder reports when an id is missing or its view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is followed by a cast to the declared field type. If the layout lacks
    // an id, or the view there is of a different class, binding stops at that field. The fields
    // after it in this order stay unset.
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.sumvalue, "field 'tv_sumvalue'");
    target.tv_sumvalue = finder.castView(view, R.id.sumvalue, "field 'tv_sumvalue'");
    view = finder.findRequiredView(source, R.id.sumproloss, "field 'tv_sumproloss'");
    target.tv_sumproloss = finder.castView(view, R.id.sumproloss, "field 'tv_sumproloss'");
    view = finder.findRequiredView(source, R.id.sumprocess, "field 'tv_sumprocess'");
    target.tv_sumprocess = finder.castView(view, R.id.sumprocess, "field 'tv_sumprocess'");
    view = finder.findRequiredView(source, R.id.usablemoney, "field 'tv_usablemoney'");
    target.tv_usablemoney = finder.castView(view, R.id.usablemoney, "field 'tv_usablemoney'");
    view = finder.findRequiredView(source, R.id.lab_sumvalue, "field 'tv_lab_sumvalue'");
    target.tv_lab_sumvalue = finder.castView(view, R.id.lab_sumvalue, "field 'tv_lab_sumvalue'");
    view = finder.findRequiredView(source, R.id.lab_sumproloss, "field 'tv_lab_sumproloss'");
    target.tv_lab_sumproloss = finder.castView(view, R.id.lab_sumproloss, "field 'tv_lab_sumproloss'");
    view = finder.findRequiredView(source, R.id.lab_sumprocess, "field 'tv_lab_sumprocess'");
    target.tv_lab_sumprocess = finder.castView(view, R.id.lab_sumprocess, "field 'tv_lab_sumprocess'");
    view = finder.findRequiredView(source, R.id.usable, "field 'tv_usable'");
    target.tv_usable = finder.castView(view, R.id.usable, "field 'tv_usable'");
    // The chart must be an OverviewChartView, because the fragment calls setmBackColor, setCharts
    // and the label setters on it.
    view = finder.findRequiredView(source, R.id.overview_profit_loss_chart_view, "field 'mChartView'");
    target.mChartView = finder.castView(view, R.id.overview_profit_loss_chart_view, "field 'mChartView'");
    view = finder.findRequiredView(source, R.id.buy_in, "field 'll_buy_in'");
    target.ll_buy_in = finder.castView(view, R.id.buy_in, "field 'll_buy_in'");
    view = finder.findRequiredView(source, R.id.sell_out, "field 'll_sell_out'");
    target.ll_sell_out = finder.castView(view, R.id.sell_out, "field 'll_sell_out'");
    view = finder.findRequiredView(source, R.id.order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.pk_trading, "field 'll_pk_trading'");
    target.ll_pk_trading = finder.castView(view, R.id.pk_trading, "field 'll_pk_trading'");
    // The position entry is cast to CommonItemView, whose setTitle is later used to show the
    // number of holdings.
    view = finder.findRequiredView(source, R.id.my_position_parent, "field 'cm_my_position_parent'");
    target.cm_my_position_parent = finder.castView(view, R.id.my_position_parent, "field 'cm_my_position_parent'");
    view = finder.findRequiredView(source, R.id.most_pro_container, "field 'rl_most_pro_container'");
    target.rl_most_pro_container = finder.castView(view, R.id.most_pro_container, "field 'rl_most_pro_container'");
    view = finder.findRequiredView(source, R.id.most_loss_container, "field 'rl_most_loss_container'");
    target.rl_most_loss_container = finder.castView(view, R.id.most_loss_container, "field 'rl_most_loss_container'");
    view = finder.findRequiredView(source, R.id.most_pro_stock_name, "field 'tv_pro_name'");
    target.tv_pro_name = finder.castView(view, R.id.most_pro_stock_name, "field 'tv_pro_name'");
    view = finder.findRequiredView(source, R.id.most_pro_stock_number, "field 'tv_pro_number'");
    target.tv_pro_number = finder.castView(view, R.id.most_pro_stock_number, "field 'tv_pro_number'");
    view = finder.findRequiredView(source, R.id.most_pro_stock_uppercent, "field 'tv_pro_uppercent'");
    target.tv_pro_uppercent = finder.castView(view, R.id.most_pro_stock_uppercent, "field 'tv_pro_uppercent'");
    view = finder.findRequiredView(source, R.id.most_loss_stock_name, "field 'tv_loss_name'");
    target.tv_loss_name = finder.castView(view, R.id.most_loss_stock_name, "field 'tv_loss_name'");
    view = finder.findRequiredView(source, R.id.most_loss_stock_number, "field 'tv_loss_number'");
    target.tv_loss_number = finder.castView(view, R.id.most_loss_stock_number, "field 'tv_loss_number'");
    view = finder.findRequiredView(source, R.id.most_loss_stock_uppercent, "field 'tv_loss_uppercent'");
    target.tv_loss_uppercent = finder.castView(view, R.id.most_loss_stock_uppercent, "field 'tv_loss_uppercent'");
    view = finder.findRequiredView(source, R.id.investallocation, "field 'civ_investallocation'");
    target.civ_investallocation = finder.castView(view, R.id.investallocation, "field 'civ_investallocation'");
    view = finder.findRequiredView(source, R.id.risk_access, "field 'civ_risk_access'");
    target.civ_risk_access = finder.castView(view, R.id.risk_access, "field 'civ_risk_access'");
    view = finder.findRequiredView(source, R.id.compare, "field 'civ_compare'");
    target.civ_compare = finder.castView(view, R.id.compare, "field 'civ_compare'");
    view = finder.findRequiredView(source, R.id.compete, "field 'civ_compete'");
    target.civ_compete = finder.castView(view, R.id.compete, "field 'civ_compete'");
    view = finder.findRequiredView(source, R.id.get_pro, "field 'civ_get_pro'");
    target.civ_get_pro = finder.castView(view, R.id.get_pro, "field 'civ_get_pro'");
    // The switcher is expected to hold two children, because refreshProfitLabels reads child 0 and
    // child 1 by index.
    view = finder.findRequiredView(source, R.id.switcher, "field 'mViewSwitcher'");
    target.mViewSwitcher = finder.castView(view, R.id.switcher, "field 'mViewSwitcher'");
    view = finder.findRequiredView(source, R.id.most_container, "field 'mMostContainer'");
    target.mMostContainer = finder.castView(view, R.id.most_container, "field 'mMostContainer'");
    // ll_top is the last binding. The fragment colors its background together with ptr and the
    // chart according to the broker.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
  }

  /**
   * reset nulls every field that inject set, in the same order, so the fragment no longer holds
   * views from this layout. Code that may run after this point has to tolerate nulls. That is why
   * setAccount, onRepeatTask and reset in OverViewFragment test civ_compare, mViewSwitcher and
   * mScrollView before using them.
   */
  @Override public void reset(T target) {
    target.mScrollView = null;
    target.ptr = null;
    target.tv_sumvalue = null;
    target.tv_sumproloss = null;
    target.tv_sumprocess = null;
    target.tv_usablemoney = null;
    target.tv_lab_sumvalue = null;
    target.tv_lab_sumproloss = null;
    target.tv_lab_sumprocess = null;
    target.tv_usable = null;
    target.mChartView = null;
    target.ll_buy_in = null;
    target.ll_sell_out = null;
    target.ll_order = null;
    target.ll_pk_trading = null;
    target.cm_my_position_parent = null;
    target.rl_most_pro_container = null;
    target.rl_most_loss_container = null;
    target.tv_pro_name = null;
    target.tv_pro_number = null;
    target.tv_pro_uppercent = null;
    target.tv_loss_name = null;
    target.tv_loss_number = null;
    target.tv_loss_uppercent = null;
    target.civ_investallocation = null;
    target.civ_risk_access = null;
    target.civ_compare = null;
    target.civ_compete = null;
    target.civ_get_pro = null;
    target.mViewSwitcher = null;
    target.mMostContainer = null;
    target.ll_top = null;
  }
}
