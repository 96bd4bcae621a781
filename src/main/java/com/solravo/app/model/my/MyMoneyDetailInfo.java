/*
 * Stores the list as List<Object>, so callers must check each element's type and cast it before
 * use.
 */
package com.solravo.app.model.my;

import java.util.List;

/** A page of account detail records. */
public class MyMoneyDetailInfo {
    private List<Object> data;

    public MyMoneyDetailInfo() {
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
