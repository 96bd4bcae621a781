/*
 * Carries a single string through Parcel round trips: writeToParcel writes value, and CREATOR
 * rebuilds the object through the protected constructor, which reads it back.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** The invite page url setting. */
public class InviteUrlInfo implements Parcelable {
    private String value;

    public InviteUrlInfo() {
    }

    protected InviteUrlInfo(Parcel in) {
        value = in.readString();
    }

    public static final Creator<InviteUrlInfo> CREATOR = new Creator<InviteUrlInfo>() {
        @Override
        public InviteUrlInfo createFromParcel(Parcel in) {
            return new InviteUrlInfo(in);
        }

        @Override
        public InviteUrlInfo[] newArray(int size) {
            return new InviteUrlInfo[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns 0 because nothing here is a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
