/*
 * Carries two strings across Android component or process boundaries through Parcelable.
 * writeToParcel writes msg and then value, and CREATOR rebuilds the object through the protected
 * Parcel constructor, which reads them back in that same order.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** The address data setting: its version message and the url to fetch it from. */
public class AddressConfigInfo implements Parcelable {
    private String msg;
    private String value;

    public AddressConfigInfo() {
    }

    /**
     * Reads must follow the exact order writeToParcel writes. A new field has to go at the same
     * position in both places, or every later string lands in the wrong field.
     */
    protected AddressConfigInfo(Parcel in) {
        msg = in.readString();
        value = in.readString();
    }

    public static final Creator<AddressConfigInfo> CREATOR = new Creator<AddressConfigInfo>() {
        @Override
        public AddressConfigInfo createFromParcel(Parcel in) {
            return new AddressConfigInfo(in);
        }

        @Override
        public AddressConfigInfo[] newArray(int size) {
            return new AddressConfigInfo[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(value);
    }
}
