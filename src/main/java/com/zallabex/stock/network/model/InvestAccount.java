/*
 * Gson model of an investment account's balance and interest figures that is also Parcelable;
 * writeToParcel and the protected Parcel constructor handle the same eight fields in one order,
 * and CREATOR calls that constructor to rebuild objects and arrays for Android's Parcel transfer.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InvestAccount implements Parcelable {
    @SerializedName("account_exist")
    public boolean account_exist;

    @SerializedName("pretty_id")
    public String pretty_id;

    @SerializedName("current_principle")
    public float current_principle;

    @SerializedName("interest_already_mine")
    public double interest_already_mine;

    @SerializedName("interest_when_finish")
    public double interest_when_finish;

    @SerializedName("total_asset")
    public double total_asset;

    @SerializedName("interest_prev_day")
    public double interestPrevDay;

    @SerializedName("ordered")
    public boolean ordered;

    /**
     * Reads must follow writeToParcel in order and type: current_principle is a float and the
     * four amounts after it are doubles. A mismatch shifts every later value.
     */
    protected InvestAccount(Parcel in) {
        account_exist = in.readByte() != 0;
        pretty_id = in.readString();
        current_principle = in.readFloat();
        interest_already_mine = in.readDouble();
        interest_when_finish = in.readDouble();
        total_asset = in.readDouble();
        interestPrevDay = in.readDouble();
        ordered = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // account_exist and ordered are each sent as a single byte, 1 for true and 0 for false,
        // and read back as true for any nonzero byte.
        dest.writeByte((byte) (account_exist ? 1 : 0));
        dest.writeString(pretty_id);
        // Written with writeFloat to match the float field and the readFloat in the constructor.
        dest.writeFloat(current_principle);
        dest.writeDouble(interest_already_mine);
        dest.writeDouble(interest_when_finish);
        dest.writeDouble(total_asset);
        dest.writeDouble(interestPrevDay);
        dest.writeByte((byte) (ordered ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild parcelled instances and arrays.
     */
    public static final Parcelable.Creator<InvestAccount> CREATOR = new Parcelable.Creator<InvestAccount>() {
        @Override
        public InvestAccount createFromParcel(Parcel in) {
            return new InvestAccount(in);
        }

        @Override
        public InvestAccount[] newArray(int size) {
            return new InvestAccount[size];
        }
    };
}
