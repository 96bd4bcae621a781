/*
 * Holds one VIP goods item as eight strings with plain accessors. Unlike SddGoodsInfo, it is
 * neither Serializable nor Parcelable, so it cannot be put into a Bundle or Intent extra as it is.
 */
package com.solravo.app.model.sdd;

/** One send-more VIP goods item. */
public class SddVipGoodsInfo {
    /**
     * id is a string, and every unset field reads null rather than empty.
     */
    private String id;
    private String productName;
    private String productImg;
    private String banner;
    private String productPoint;
    /**
     * commission and salePrice are unparsed strings, so computing with them needs parsing and a
     * null check.
     */
    private String commission;
    private String salePrice;
    private String volume;

    public SddVipGoodsInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getProductPoint() {
        return productPoint;
    }

    public void setProductPoint(String productPoint) {
        this.productPoint = productPoint;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
