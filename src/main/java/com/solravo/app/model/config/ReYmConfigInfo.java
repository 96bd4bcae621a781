/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through CREATOR yields a fresh empty instance.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** The chosen live setting. */
public class ReYmConfigInfo implements Parcelable {
    public ReYmConfigInfo() {
    }

    /**
     * Reads nothing, to match writeToParcel. Any field added later must be written and read in the
     * same order in both.
     */
    protected ReYmConfigInfo(Parcel in) {
    }

    public static final Creator<ReYmConfigInfo> CREATOR = new Creator<ReYmConfigInfo>() {
        @Override
        public ReYmConfigInfo createFromParcel(Parcel in) {
            return new ReYmConfigInfo(in);
        }

        @Override
        public ReYmConfigInfo[] newArray(int size) {
            return new ReYmConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
