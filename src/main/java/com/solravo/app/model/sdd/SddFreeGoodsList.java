/*
 * Holds two separate goods lists, one and two, each with plain accessors.
 */
package com.solravo.app.model.sdd;

import java.util.List;

/** The two rows of the free gift goods zone. */
public class SddFreeGoodsList {
    /**
     * Either list may be null on its own when it was not set, so check each one before use.
     */
    private List<SddGoodsInfo> one;
    private List<SddGoodsInfo> two;

    public SddFreeGoodsList() {
    }

    public List<SddGoodsInfo> getOne() {
        return one;
    }

    public void setOne(List<SddGoodsInfo> one) {
        this.one = one;
    }

    public List<SddGoodsInfo> getTwo() {
        return two;
    }

    public void setTwo(List<SddGoodsInfo> two) {
        this.two = two;
    }
}
