/*
 * Wraps only a list of MyOrderBean orders. data stays null until set.
 */
package com.solravo.app.model.my;

import java.util.List;

/** A page of VIP orders. */
public class MyVipBean {
    private List<MyOrderBean> data;

    public MyVipBean() {
    }

    public List<MyOrderBean> getData() {
        return data;
    }

    public void setData(List<MyOrderBean> data) {
        this.data = data;
    }
}
