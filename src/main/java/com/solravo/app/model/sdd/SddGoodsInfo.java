/*
 * Holds one gift goods item as five strings with plain accessors. It implements Serializable so it
 * can be written with Java serialization, for instance inside SddFreeGoodsData.
 */
package com.solravo.app.model.sdd;

import java.io.Serializable;

/** One gift goods item. */
public class SddGoodsInfo implements Serializable {
    private String id;
    private String productName;
    private String productImg;
    /**
     * marketPrice and volume are stored as strings, so sorting or summing needs parsing and a null
     * check. No serialVersionUID is declared, so the runtime derives one from the class shape, and
     * a changed field list breaks reading older serialized copies.
     */
    private String marketPrice;
    private String volume;

    public SddGoodsInfo() {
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

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
