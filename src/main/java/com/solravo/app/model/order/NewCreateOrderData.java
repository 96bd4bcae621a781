/*
 * Bundles an address and a goods list into one object. It is built either empty and filled by
 * setters, or in one step by the two-argument constructor.
 */
package com.solravo.app.model.order;

import com.solravo.app.model.bean.AddressInfo;
import java.util.List;

/** What the sure-order screen sends to create an order: the address and the goods. */
public class NewCreateOrderData {
    private AddressInfo addressInfo;
    /**
     * The wildcard List<?> accepts a list of any element type, but nothing except null can be
     * added through this type. The caller must therefore build the list fully before passing it
     * in.
     */
    private List<?> goodsInfo;

    public NewCreateOrderData() {
    }

    /**
     * Stores both references as given, without copying, so later changes to the passed list are
     * visible through this object.
     */
    public NewCreateOrderData(AddressInfo addressInfo, List<?> goodsInfo) {
        this.addressInfo = addressInfo;
        this.goodsInfo = goodsInfo;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<?> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<?> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
