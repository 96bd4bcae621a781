/*
 * A destination suggestion: a name, an address, a LatLng position, and a distance kept as display
 * text.
 */
package com.solravo.app.model;

/** A destination suggestion in the gas station search. */
public class SearchTip {
    private String name;
    private String address;
    /**
     * The constructor and the setter store the given LatLng object itself, so later changes to
     * that object show through here.
     */
    private LatLng latlng;
    /**
     * distance is a String, so its unit and rounding are whatever the value was given with.
     */
    private String distance;

    public SearchTip() {
    }

    public SearchTip(String name, String address, LatLng latlng, String distance) {
        this.name = name;
        this.address = address;
        this.latlng = latlng;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
