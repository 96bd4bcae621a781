/*
 * A hot goods row that can also act as a header: the one-argument constructor sets only viewType
 * and leaves the goods fields null.
 */
package com.solravo.app.model.bean;

/** A hot goods item, or a header row when only viewType is set. */
public class HotGoodsInfo {
    private String id;
    private String product_name;
    private String product_img;
    private String sale_price;
    /**
     * viewType is an int, so an item built with the no-arg constructor reports 0 unless it is set.
     */
    private int viewType;

    public HotGoodsInfo() {
    }

    /**
     * Only viewType is set here, so id, product_name, product_img and sale_price stay null, and a
     * binder must not read them for this kind of item.
     */
    public HotGoodsInfo(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
