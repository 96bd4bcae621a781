/*
 * Holds one pair of strings, key and value, together with a list of strings; all three are set at
 * construction and can be replaced later through setters.
 */
package com.solravo.app.model.my;

import java.util.ArrayList;

public class BillItemBean{
    public String key;
    public String value;
    public ArrayList<String> mData;

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show through
     * getData; null is accepted for every argument.
     */
    public BillItemBean(String key,String value,ArrayList<String> mData){
        this.key = key;
        this.value = value;
        this.mData = mData;
    }


    public ArrayList<String> getData() {
        return mData;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setData(ArrayList<String> mData) {
        this.mData = mData;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
