/*
 * Binds InputItem's four view fields to children looked up by id: the title, the content field,
 * the notice image and the right-hand text. Each view is cast to its field's type. reset nulls the
 * same fields so the item no longer holds the views.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class InputItem$$ViewInjector<T extends InputItem> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.input_title, "field 'tv_title'"), R.id.input_title, "field 'tv_title'");
        target.et_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_content, "field 'et_content'"), R.id.input_content, "field 'et_content'");
        target.iv_notice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.input_notice, "field 'iv_notice'"), R.id.input_notice, "field 'iv_notice'");
        target.tv_right_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text'"), R.id.tv_right_text, "field 'tv_right_text'");
    }

    @Override public void reset(T target) {
        target.tv_title = null;
        target.et_content = null;
        target.iv_notice = null;
        target.tv_right_text = null;
    }
}
