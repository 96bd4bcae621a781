/*
 * Carries one string through Parcel round trips: writeToParcel writes value, and CREATOR calls the
 * protected constructor to read it back into a new instance.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** The url of the recommended ranking list. */
public class ReTaoBaoUrlConfigInfo implements Parcelable {
    private String value;

    public ReTaoBaoUrlConfigInfo() {
    }

    protected ReTaoBaoUrlConfigInfo(Parcel in) {
        value = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<ReTaoBaoUrlConfigInfo> CREATOR = new Creator<ReTaoBaoUrlConfigInfo>() {
        @Override
        public ReTaoBaoUrlConfigInfo createFromParcel(Parcel in) {
            return new ReTaoBaoUrlConfigInfo(in);
        }

        @Override
        public ReTaoBaoUrlConfigInfo[] newArray(int size) {
            return new ReTaoBaoUrlConfigInfo[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
