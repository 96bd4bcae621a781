/*
 * Holds one int view type; the field is named mViewType but the accessors name the property
 * viewType.
 */
package com.solravo.app.model.bean;

public class BaoPinGoods {
    public int mViewType;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
