/*
 * Binds the account screen's four top-bar views to the target's fields by id and attaches a
 * RightClickListener to the right-hand button; reset nulls the same four fields.
 */
package com.zallabex.stock.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.RightClickListener;

public class AccountActivity$$ViewInjector<T extends AccountActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source view tree, and the quoted text
        // names the field or method in that failure message.
        view = finder.findRequiredView(source, R.id.left, "field 'back'");
        target.back = finder.castView(view, R.id.left, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.sub_title, "field 'tv_sub_title'");
        target.tv_sub_title = finder.castView(view, R.id.sub_title, "field 'tv_sub_title'");
        view = finder.findRequiredView(source, R.id.top_bar, "field 'rl_top_bar'");
        target.rl_top_bar = finder.castView(view, R.id.top_bar, "field 'rl_top_bar'");
        // The right button is only given a listener and is not stored in a field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.right, "method 'onRightClick'");
        view.setOnClickListener(new RightClickListener(this, target));
    }
    
    @Override
    public void reset(T target) {
        target.back = null;
        target.tv_title = null;
        target.tv_sub_title = null;
        target.rl_top_bar = null;
    }
}
