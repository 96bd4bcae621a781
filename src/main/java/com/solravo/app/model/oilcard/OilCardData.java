/*
 * Holds the oil card summary as plain fields with getter and setter pairs; nothing is computed or
 * checked. Amounts and counts are strings, while the coordinates are boxed Doubles that may be
 * null.
 */
package com.solravo.app.model.oilcard;

/** The user's oil card: balance, totals, tips and the last location. */
public class OilCardData {
    /**
     * money, nums and totalDiscount are strings, so any arithmetic on them needs parsing and a
     * null check first.
     */
    private String money;
    private String nums;
    private String totalDiscount;
    private String tips;
    private String address;
    private String imgUrl;
    /**
     * Boxed Double, not double: an unset latitude or longitude is null. Assigning the getter's
     * result to a primitive double then throws NullPointerException on unboxing.
     */
    private Double latitude;
    private Double longitude;

    public OilCardData() {
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
