/*
 * Rebuilds InvestProductBundle.Product from a parcel for its CREATOR. Being in the same package
 * lets it call the protected Parcel constructor.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator<InvestProductBundle.Product> {
    @Override
    public InvestProductBundle.Product createFromParcel(Parcel in) {
        return new InvestProductBundle.Product(in);
    }

    @Override
    public InvestProductBundle.Product[] newArray(int size) {
        return new InvestProductBundle.Product[size];
    }
}
