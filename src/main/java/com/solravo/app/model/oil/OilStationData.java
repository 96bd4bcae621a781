/*
 * Carries one gas-station row as private fields behind getter and setter pairs, with no logic
 * between them. A new instance from the no-argument constructor holds null strings, distance 0.0
 * and type 0 until the setters run, and each getter returns exactly the last value set.
 */
package com.solravo.app.model.oil;

/** A gas station row of the station list and search. */
public class OilStationData {
    private String gasId;
    private String gasName;
    private String province;
    private String city;
    private String county;
    private String gasAddress;
    /**
     * price and priceGun are two independent price strings. No check or conversion happens here,
     * so a caller comparing them must parse both and handle null or non-numeric text.
     */
    private String price;
    private String priceGun;
    /**
     * A primitive double, so an instance whose distance was never set reads 0.0, the same as a
     * station at zero distance.
     */
    private double distance;
    private int type;
    /**
     * Latitude and longitude stay as strings, unlike distance, so any map or distance use must
     * parse them first.
     */
    private String lat;
    private String lng;

    public OilStationData() {
    }

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(String priceGun) {
        this.priceGun = priceGun;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
