/*
 * A goods item for the recommend, search and navigation lists: two identifiers, title, source,
 * picture, shop, sales count and four price figures. Every field is a String, so numbers arrive as
 * text and must be parsed before any arithmetic; an empty or non-numeric value would make that
 * parsing throw.
 */
package com.solravo.app.model.bean;

/** A goods item in the recommend, search and navigation lists. */
public class GoodsInfo {
    /**
     * id and num_iid are two separate identifiers, and nothing here ties one to the other.
     */
    private String id;
    private String num_iid;
    private String title;
    private String source;
    private String imageUrl;
    private String shopName;
    /**
     * salesNum is text, not a count.
     */
    private String salesNum;
    /**
     * couponPrice, buyAwardPrice, discountPrice and zkFinalPrice are four independent price
     * strings. This class computes none of them from the others, so any relation between them,
     * such as a final price after a coupon, comes from whoever set them.
     */
    private String couponPrice;
    private String buyAwardPrice;
    private String discountPrice;
    private String zkFinalPrice;

    public GoodsInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
