/*
 * Binds the account screen's views into an AccountFragment and clears them again, as the
 * ButterKnife injector for that class. inject looks up each required view by its resource id in
 * the given source, casts it to the field's widget type and assigns it to the matching
 * package-visible field. reset sets every one of those same fields back to null. The description
 * string passed with each id names the target field, so a failed lookup or cast can be reported
 * against that field. The fragment triggers inject through ButterKnife.inject after inflating its
 * layout.
 */
package com.zallabex.stock.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Generic over T, so the one injector also serves subclasses of AccountFragment. The target fields
 * are package-visible, which lets this class in the same package write them directly.
 */
public class AccountFragment$$ViewInjector<T extends AccountFragment> implements ButterKnife.Injector<T> {
  /**
   * Each binding repeats two steps: findRequiredView resolves the id inside source, then castView
   * converts the result to the declared field type. The Finder decides how source is searched, so
   * the same code can bind against an inflated root view or another container. Every lookup is
   * required, so a layout that lacks any of these twenty-two ids stops the injection with an error
   * naming the field rather than leaving it null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_login_label, "field 'll_no_login_label'");
    target.ll_no_login_label = (LinearLayout) finder.castView(view, R.id.no_login_label, "field 'll_no_login_label'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = (Button) finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view = finder.findRequiredView(source, R.id.has_login_label, "field 'll_has_login_label'");
    target.ll_has_login_label = (LinearLayout) finder.castView(view, R.id.has_login_label, "field 'll_has_login_label'");
    view = finder.findRequiredView(source, R.id.today_incoming_value, "field 'tv_today_incoming'");
    target.tv_today_incoming = (TextView) finder.castView(view, R.id.today_incoming_value, "field 'tv_today_incoming'");
    view = finder.findRequiredView(source, R.id.allposession, "field 'tv_allposession'");
    target.tv_allposession = (TextView) finder.castView(view, R.id.allposession, "field 'tv_allposession'");
    view = finder.findRequiredView(source, R.id.caishuoizhishuo1, "field 'tv_zallabex1'");
    target.tv_zallabex1 = (TextView) finder.castView(view, R.id.caishuoizhishuo1, "field 'tv_zallabex1'");
    view = finder.findRequiredView(source, R.id.caishuoizhishuo2, "field 'tv_zallabex2'");
    target.tv_zallabex2 = (TextView) finder.castView(view, R.id.caishuoizhishuo2, "field 'tv_zallabex2'");
    view = finder.findRequiredView(source, R.id.no_financial_label, "field 'll_no_financial_label'");
    target.ll_no_financial_label = (LinearLayout) finder.castView(view, R.id.no_financial_label, "field 'll_no_financial_label'");
    view = finder.findRequiredView(source, R.id.has_financial_label, "field 'll_has_financial_label'");
    target.ll_has_financial_label = (LinearLayout) finder.castView(view, R.id.has_financial_label, "field 'll_has_financial_label'");
    view = finder.findRequiredView(source, R.id.financial_value, "field 'tv_financial_value'");
    target.tv_financial_value = (TextView) finder.castView(view, R.id.financial_value, "field 'tv_financial_value'");
    view = finder.findRequiredView(source, R.id.financial_incoming, "field 'tv_financial_incoming'");
    target.tv_financial_incoming = (TextView) finder.castView(view, R.id.financial_incoming, "field 'tv_financial_incoming'");
    view = finder.findRequiredView(source, R.id.stock_account_title, "field 'rl_stock_account'");
    target.rl_stock_account = (RelativeLayout) finder.castView(view, R.id.stock_account_title, "field 'rl_stock_account'");
    view = finder.findRequiredView(source, R.id.stock_account_title_addaccount, "field 'tv_stock_account_addaccount'");
    target.tv_stock_account_addaccount = (TextView) finder.castView(view, R.id.stock_account_title_addaccount, "field 'tv_stock_account_addaccount'");
    view = finder.findRequiredView(source, R.id.real_account_container, "field 'll_real_account_container'");
    target.ll_real_account_container = (LinearLayout) finder.castView(view, R.id.real_account_container, "field 'll_real_account_container'");
    view = finder.findRequiredView(source, R.id.account_label, "field 'll_account_label'");
    target.ll_account_label = (LinearLayout) finder.castView(view, R.id.account_label, "field 'll_account_label'");
    view = finder.findRequiredView(source, R.id.account_label_bindaccount, "field 'rl_account_label_bindaccount'");
    target.rl_account_label_bindaccount = (RelativeLayout) finder.castView(view, R.id.account_label_bindaccount, "field 'rl_account_label_bindaccount'");
    // v_div2 is declared as a plain View, so the found view is assigned directly and needs no
    // castView step.
    view = finder.findRequiredView(source, R.id.account_label_content_divider, "field 'v_div2'");
    target.v_div2 = view;
    view = finder.findRequiredView(source, R.id.account_label_opensimulate, "field 'rl_account_label_opensimulate'");
    target.rl_account_label_opensimulate = (RelativeLayout) finder.castView(view, R.id.account_label_opensimulate, "field 'rl_account_label_opensimulate'");
    view = finder.findRequiredView(source, R.id.simulate_account_container, "field 'll_simulate_account_container'");
    target.ll_simulate_account_container = (LinearLayout) finder.castView(view, R.id.simulate_account_container, "field 'll_simulate_account_container'");
    // ptr is the pull-to-refresh library's frame. The cast only succeeds if the layout declares
    // that widget type at this id.
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrFrameLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.top_label_scroll, "field 'rl_top_label'");
    target.rl_top_label = (RelativeLayout) finder.castView(view, R.id.top_label_scroll, "field 'rl_top_label'");
  }

  /**
   * Nulls every field that inject assigned, so the fragment drops its references to the old view
   * hierarchy. The list mirrors inject one for one; a field added there must be added here too, or
   * it keeps pointing at a detached view.
   */
  @Override public void reset(T target) {
    target.ll_no_login_label = null;
    target.btn_login = null;
    target.btn_register = null;
    target.ll_has_login_label = null;
    target.tv_today_incoming = null;
    target.tv_allposession = null;
    target.tv_zallabex1 = null;
    target.tv_zallabex2 = null;
    target.ll_no_financial_label = null;
    target.ll_has_financial_label = null;
    target.tv_financial_value = null;
    target.tv_financial_incoming = null;
    target.rl_stock_account = null;
    target.tv_stock_account_addaccount = null;
    target.ll_real_account_container = null;
    target.ll_account_label = null;
    target.rl_account_label_bindaccount = null;
    target.v_div2 = null;
    target.rl_account_label_opensimulate = null;
    target.ll_simulate_account_container = null;
    target.ptr = null;
    target.rl_top_label = null;
  }
}
