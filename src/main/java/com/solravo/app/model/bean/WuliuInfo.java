/*
 * Holds one entry of three Strings and passes it between Android components as a Parcelable. It
 * writes time, ftime and context in that order and reads them back in the same order through
 * CREATOR and the Parcel constructor.
 */
package com.solravo.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WuliuInfo implements Parcelable{

    public String time;
    public String ftime;
    public String context;

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    public String getTime() {
        return time;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static final Parcelable.Creator<WuliuInfo> CREATOR = new Parcelable.Creator<WuliuInfo>() {
        public WuliuInfo createFromParcel(Parcel in) {
            return new WuliuInfo(in);
        }

        public WuliuInfo[] newArray(int size) {
            return new WuliuInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(time);
        parcel.writeString(ftime);
        parcel.writeString(context);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit one; all fields
     * start null.
     */
    public WuliuInfo() {

    }

    /**
     * Since all three fields are Strings, swapping two reads would silently exchange their values
     * without any error.
     */
    public WuliuInfo(Parcel in) {

        time = in.readString();
        ftime = in.readString();
        context = in.readString();
    }
}
