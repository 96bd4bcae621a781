/*
 * Holds one goods entry for the home screen as plain data: public fields plus getters and setters
 * that copy values in and out without validation. Prices, rates and the sales count are all
 * Strings, so any sum or comparison needs parsing first.
 */
package com.solravo.app.model.home;

public class PersonalGoodsInfo {
    public String buyAwardPrice;
    public String commissionRate;
    public String discountPrice;
    /**
     * id and product_id are separate String fields; nothing here links them, and each setter
     * changes only its own.
     */
    public String id;
    public String imageUrl;
    public String product_id;
    public String reservePrice;
    public String salesNum;
    /**
     * The only int field, so it is 0 rather than null when never set; code that orders entries by
     * it will place unset ones with any that really carry 0.
     */
    public int sort;
    /**
     * Free text; no set of allowed values is checked here.
     */
    public String source;
    public String title;
    public String zkFinalPrice;

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
