/*
 * Binds the purchase form's views into a BuyFragment and clears them again. inject looks up each
 * resource ID in source through the Finder, casts the view to the field's type and assigns it.
 * reset sets the same eleven fields back to null, so the fragment drops its view references. The
 * quoted field names serve only as descriptions in the Finder's failure messages.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class BuyFragment$$ViewInjector<T extends com.zallabex.stock.fragment.BuyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null when the ID is absent from source, so
        // every ID listed here must exist in the inflated layout. castView then checks the view
        // against the field's declared type.
        target.inputItemMoney = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_money, "field 'inputItemMoney'"), R.id.input_item_money, "field 'inputItemMoney'");
        target.inputItemBank = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_bank, "field 'inputItemBank'"), R.id.input_item_bank, "field 'inputItemBank'");
        target.inputItemCardNumber = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_card_number, "field 'inputItemCardNumber'"), R.id.input_item_card_number, "field 'inputItemCardNumber'");
        target.inputItemPhoneNumber = (com.zallabex.stock.widget.InputItem) finder.castView((View) finder.findRequiredView(source, R.id.input_item_phone_number, "field 'inputItemPhoneNumber'"), R.id.input_item_phone_number, "field 'inputItemPhoneNumber'");
        target.cbKnowed = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.knowed_zallabex_agreement, "field 'cbKnowed'"), R.id.knowed_zallabex_agreement, "field 'cbKnowed'");
        target.tv_protocol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zallabex_agreement, "field 'tv_protocol'"), R.id.zallabex_agreement, "field 'tv_protocol'");
        target.tv_protocol1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.risk_agreement, "field 'tv_protocol1'"), R.id.risk_agreement, "field 'tv_protocol1'");
        target.btnNext = (Button) finder.castView((View) finder.findRequiredView(source, R.id.next, "field 'btnNext'"), R.id.next, "field 'btnNext'");
        // clickCatcher is declared as a plain View, so it needs no cast step.
        target.clickCatcher = (View) finder.findRequiredView(source, R.id.clickCatcher, "field 'clickCatcher'");
        target.tvBindMobileNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bind_mobile_notice, "field 'tvBindMobileNotice'"), R.id.bind_mobile_notice, "field 'tvBindMobileNotice'");
        target.tvHelp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help_string, "field 'tvHelp'"), R.id.help_string, "field 'tvHelp'");
    }

    @Override
    public void reset(T target) {
        // Must null exactly the fields that inject assigned; any field assigned there but not
        // cleared here would keep its view alive after reset.
        target.inputItemMoney = null;
        target.inputItemBank = null;
        target.inputItemCardNumber = null;
        target.inputItemPhoneNumber = null;
        target.cbKnowed = null;
        target.tv_protocol = null;
        target.tv_protocol1 = null;
        target.btnNext = null;
        target.clickCatcher = null;
        target.tvBindMobileNotice = null;
        target.tvHelp = null;
    }
}
