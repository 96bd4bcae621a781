/*
 * Wraps the cart list in a single data field; getData returns null when no list was set.
 */
package com.solravo.app.model.order;

import java.util.List;

/** The cart answer. */
public class ShopCarList {
    private List<ShopCarGoods> data;

    public ShopCarList() {
    }

    public List<ShopCarGoods> getData() {
        return data;
    }

    public void setData(List<ShopCarGoods> data) {
        this.data = data;
    }
}
