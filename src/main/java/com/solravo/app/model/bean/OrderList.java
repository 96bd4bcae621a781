/*
 * One page of the user's OrderInfo entries plus the page number it represents.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** One page of the user's orders. */
public class OrderList {
    private List<OrderInfo> data;
    /**
     * current_page is a primitive int, so it reads 0 if never set, and this class has no last-page
     * field.
     */
    private int current_page;

    public OrderList() {
    }

    public List<OrderInfo> getData() {
        return data;
    }

    public void setData(List<OrderInfo> data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
