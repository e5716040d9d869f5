/*
 * Binds the certification form's five views into a CertifyFragment. inject finds each ID in source
 * through the Finder, casts the view to the field's type and assigns it. reset nulls the same
 * fields.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class CertifyFragment$$ViewInjector<T extends com.zallabex.stock.fragment.CertifyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing ID makes findRequiredView fail, with the quoted field name in its message,
        // rather than leave the field null.
        target.nameItem = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_name, "field 'nameItem'"), R.id.input_item_name, "field 'nameItem'");
        target.personalCardItem = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_personal_card, "field 'personalCardItem'"), R.id.input_item_personal_card, "field 'personalCardItem'");
        target.btn_next = (Button) finder.castView((View) finder.findRequiredView(source, R.id.next, "field 'btn_next'"), R.id.next, "field 'btn_next'");
        target.cbKnowed = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.knowed_zallabex_agreement, "field 'cbKnowed'"), R.id.knowed_zallabex_agreement, "field 'cbKnowed'");
        target.tv_protocol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_agreement, "field 'tv_protocol'"), R.id.user_agreement, "field 'tv_protocol'");
    }

    @Override
    public void reset(T target) {
        // Clears every reference that inject set, so the fragment holds no views until the next
        // inject.
        target.nameItem = null;
        target.personalCardItem = null;
        target.btn_next = null;
        target.cbKnowed = null;
        target.tv_protocol = null;
    }
}
