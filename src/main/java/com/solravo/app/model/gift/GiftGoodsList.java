/*
 * Pairs a GiftData payload with a list of GiftType categories; both stay null until set.
 */
package com.solravo.app.model.gift;

import java.util.List;

public class GiftGoodsList {
    public GiftData list;
    public List<GiftType> type;

    public GiftData getList() {
        return list;
    }

    public List<GiftType> getType() {
        return type;
    }

    public void setList(GiftData list) {
        this.list = list;
    }

    public void setType(List<GiftType> type) {
        this.type = type;
    }
}
