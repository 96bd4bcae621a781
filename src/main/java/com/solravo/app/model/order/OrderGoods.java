/*
 * Describes one goods line of an order as four plain fields with getters and setters.
 */
package com.solravo.app.model.order;

/** A goods line of an order. */
public class OrderGoods {
    /**
     * order_id is a long while product_id is a string. An unset order_id or order_type reads 0,
     * and an unset string reads null.
     */
    private long order_id;
    private String product_id;
    private int order_type;
    private String item_title;

    public OrderGoods() {
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }
}
