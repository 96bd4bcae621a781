/*
 * Carries four text values, a title, a subtitle and two time strings, and lets them pass through
 * an Android Parcel. writeToParcel writes them in the order title, vice_title, time, title_time,
 * and the Parcel constructor reads them back in that same order, which keeps each value in its own
 * field. CREATOR hands that constructor to the platform.
 */
package com.solravo.app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemInfo implements Parcelable {

    public String title;
    public String vice_title;
    public String time;
    public String title_time;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_time() {
        return title_time;
    }

    public String getVice_title() {
        return vice_title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_time(String title_time) {
        this.title_time = title_time;
    }

    public void setVice_title(String vice_title) {
        this.vice_title = vice_title;
    }

    @Override
    public String toString() {
        return "SystemInfo{" +
                "title='" + title + '\'' +
                ", vice_title='" + vice_title + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString then returns null, so unset fields survive the
        // round trip as null.
        dest.writeString(this.title);
        dest.writeString(this.vice_title);
        dest.writeString(this.time);
        dest.writeString(this.title_time);
    }

    /**
     * The empty constructor leaves every field null, for callers that fill them in with the
     * setters.
     */
    public SystemInfo() {
    }

    public SystemInfo(Parcel in) {
        this.title = in.readString();
        this.vice_title = in.readString();
        this.time = in.readString();
        this.title_time = in.readString();
    }

    public static final Parcelable.Creator<SystemInfo> CREATOR = new Parcelable.Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel source) {
            return new SystemInfo(source);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };
}
