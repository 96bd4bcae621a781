/*
 * One goods entry of a chosen act: a productId, an int type, a title, an image, and three prices
 * kept as strings.
 */
package com.solravo.app.model.bean;

/** A goods item of a chosen act. */
public class HomeChosenGoods {
    private String productId;
    /**
     * This type is independent of the enclosing HomeChosenAct's type; each object carries its own.
     */
    private int type;
    private String title;
    private String imageUrl;
    /**
     * couponPrice, discountPrice and reservePrice are separate text values, and nothing here
     * computes one from another. Parse them before comparing, because comparing the strings "9.9"
     * and "10" puts "10" first.
     */
    private String couponPrice;
    private String discountPrice;
    private String reservePrice;

    public HomeChosenGoods() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }
}
