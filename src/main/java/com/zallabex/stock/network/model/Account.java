package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A broker account of the user, or an analog (simulated) account. Status 1 marks a bound
 * account; 0 and 2 are pending, 3 and 9 need binding again.
 */
public class Account implements Parcelable {
    public String id;
    public Broker broker;
    @SerializedName("broker_no")
    public String brokerNo;
    public boolean analog;
    public int status;
    @SerializedName("status_name")
    public String statusName;
    /**
     * 1 needs no extra trading password.
     */
    @SerializedName("password_type")
    public int passwordType;
    /**
     * The Java name keeps the snake_case form, so it is also the JSON key.
     */
    public String current_cash_unit;

    public Account() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The broker goes through Java
     * serialization.
     */
    protected Account(Parcel in) {
        id = in.readString();
        broker = (Broker) in.readSerializable();
        brokerNo = in.readString();
        analog = in.readInt() != 0;
        status = in.readInt();
        statusName = in.readString();
        passwordType = in.readInt();
        current_cash_unit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeSerializable(broker);
        dest.writeString(brokerNo);
        dest.writeInt(analog ? 1 : 0);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeInt(passwordType);
        dest.writeString(current_cash_unit);
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        public Account createFromParcel(Parcel parcel) {
            return new Account(parcel);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
