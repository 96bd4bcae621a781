/*
 * Describes a video by its url, width, height and duration, all held as strings, and implements
 * Parcelable so it can go into an Intent or Bundle. writeToParcel writes the four strings in field
 * order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds instances
 * and arrays from a Parcel.
 */
package com.solravo.app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A video: its url, size and duration. */
public class VideoInfo implements Parcelable {
    private String url;
    /**
     * width, height and duration are strings, so any aspect-ratio or time calculation must parse
     * them first.
     */
    private String width;
    private String height;
    private String duration;

    public VideoInfo() {
    }

    /**
     * The read order url, width, height, duration must mirror writeToParcel exactly; a new field
     * has to go at the same position in both methods.
     */
    protected VideoInfo(Parcel in) {
        url = in.readString();
        width = in.readString();
        height = in.readString();
        duration = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        dest.writeString(url);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(duration);
    }
}
