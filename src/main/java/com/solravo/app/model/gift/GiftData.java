/*
 * Holds one page of a paged list: the page number, the last page number and that page's GiftGoods
 * items.
 */
package com.solravo.app.model.gift;

import java.util.List;

/** One page of gift goods. */
public class GiftData {
    /**
     * Both page numbers default to 0 until set, and nothing here checks one against the other.
     */
    private int current_page;
    private int last_page;
    private List<GiftGoods> data;

    public GiftData() {
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<GiftGoods> getData() {
        return data;
    }

    public void setData(List<GiftGoods> data) {
        this.data = data;
    }
}
