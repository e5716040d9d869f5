/*
 * Gson model of a bank and its mobile-deposit settings that is also Parcelable so it can pass
 * between Android components; writeToParcel and the Parcel constructor share one field order, and
 * CREATOR rebuilds objects from that.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;


    @SerializedName("name")
    public String name;

    @SerializedName("logo_url")
    public String logo_url;


    @SerializedName("b2b_code")
    public String b2b_code;

    @SerializedName("allow_mobile_deposit")
    public boolean allow_mobile_deposit;

    @SerializedName("mobile_deposit_limit_description")
    public String mobile_deposit_limit_description;

    @SerializedName("b2c")
    public boolean b2c;  // 是否支持 Web网银

    @SerializedName("mobile_deposit_limit")
    public int mobile_deposit_limit;  //可以转入资金的数上限


    /**
     * Reads in exactly the order writeToParcel writes: the int limit, id and code, the two
     * booleans as bytes, then the other strings; any change on one side must be mirrored on the
     * other.
     */
    protected Bank(Parcel in) {
        mobile_deposit_limit = in.readInt();
        id = in.readString();
        code = in.readString();
        allow_mobile_deposit = in.readByte() != 0;
        b2c = in.readByte() != 0;
        b2b_code = in.readString();
        mobile_deposit_limit_description = in.readString();
        logo_url = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mobile_deposit_limit);
        dest.writeString(id);
        dest.writeString(code);
        // Booleans travel as one byte, 1 or 0, and the reader takes any nonzero byte as true.
        dest.writeByte((byte) (allow_mobile_deposit ? 1 : 0));
        dest.writeByte((byte) (b2c ? 1 : 0));
        dest.writeString(b2b_code);
        dest.writeString(mobile_deposit_limit_description);
        dest.writeString(logo_url);
        dest.writeString(name);
    }

    /**
     * Parcelable needs this static field; Android uses it to rebuild single objects and arrays.
     */
    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
