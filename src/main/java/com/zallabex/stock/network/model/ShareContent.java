/*
 * Carries a share title, text, link and icon. It is Parcelable so it can pass between components,
 * and writeToParcel and the Parcel constructor use the same order for the four strings.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {
    public String title;
    public String content;
    public String url;
    public String icon;

    protected ShareContent(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        icon = in.readString();
    }

    /**
     * Empty constructor for Gson and direct use; every field stays null until it is set.
     */
    public ShareContent(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(icon);
    }

    public static final Creator<ShareContent> CREATOR = new ShareContentCreator();
}
