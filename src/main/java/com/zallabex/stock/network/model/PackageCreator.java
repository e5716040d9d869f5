/*
 * Rebuilds InvestProductBundle.Package from a parcel for its CREATOR. Being in the same package
 * lets it call the protected Parcel constructor.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageCreator implements Parcelable.Creator<InvestProductBundle.Package> {
    @Override
    public InvestProductBundle.Package createFromParcel(Parcel in) {
        return new InvestProductBundle.Package(in);
    }

    @Override
    public InvestProductBundle.Package[] newArray(int size) {
        return new InvestProductBundle.Package[size];
    }
}
