/*
 * A mutable latitude/longitude pair that can travel in a Bundle or Intent through Parcelable.
 * writeToParcel writes lat and then lng, and the Parcel constructor reads them back in the same
 * order. CREATOR is the static field Android looks up to rebuild instances.
 */
package com.solravo.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A latitude/longitude pair. */
public class LatLng implements Parcelable {
    private double lat;
    private double lng;

    public LatLng() {
    }

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The reads must follow exactly the order that writeToParcel writes; swapping them would
     * quietly exchange lat and lng.
     */
    protected LatLng(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
