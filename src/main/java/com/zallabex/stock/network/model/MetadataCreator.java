/*
 * Rebuilds InvestProductBundle.Metadata from a parcel for its CREATOR. Being in the same package
 * lets it call the protected Parcel constructor.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MetadataCreator implements Parcelable.Creator<InvestProductBundle.Metadata> {
    @Override
    public InvestProductBundle.Metadata createFromParcel(Parcel in) {
        return new InvestProductBundle.Metadata(in);
    }

    @Override
    public InvestProductBundle.Metadata[] newArray(int size) {
        return new InvestProductBundle.Metadata[size];
    }
}
