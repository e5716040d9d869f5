/*
 * Binds the views of CompleteInfoActivity for ButterKnife. inject finds the nickname, gender and
 * location views in source and stores them in the target's package-visible fields. It also
 * attaches one listener object, built from this injector and the target, to each of the gender
 * row, location row and done button. reset sets the three fields back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.CompleteInfoFirstClickListener;
import unnamed.CompleteInfoSecondClickListener;
import unnamed.CompleteInfoThirdClickListener;

public class CompleteInfoActivity$$ViewInjector<T extends CompleteInfoActivity> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws with the given description if the id is missing from source, and
        // castView converts the view to the field's declared type; the same pair is used for the
        // next two fields.
        target.etNickname = finder.castView((View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
        target.tvGender = finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        ((View) finder.findRequiredView(source, R.id.gender_container, "method 'onClick'")).setOnClickListener(new CompleteInfoFirstClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.location_container, "method 'onClick'")).setOnClickListener(new CompleteInfoSecondClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_done, "method 'onClick'")).setOnClickListener(new CompleteInfoThirdClickListener(this, target));
    }

    @Override
    public void reset(T target)
    {
        // Only the three fields are cleared; the click listeners set in inject stay on their
        // views.
        target.etNickname = null;
        target.tvGender = null;
        target.tvLocation = null;
    }
}
