/*
 * Rebuilds ShareContent from a parcel for its CREATOR and allocates arrays of it; the protected
 * constructor is reachable from this package.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContentCreator implements Parcelable.Creator<ShareContent> {
    @Override
    public ShareContent createFromParcel(Parcel in) {
        return new ShareContent(in);
    }

    @Override
    public ShareContent[] newArray(int size) {
        return new ShareContent[size];
    }
}
