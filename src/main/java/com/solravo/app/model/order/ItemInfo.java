/*
 * Pairs a key string and a value string with an isBold flag.
 */
package com.solravo.app.model.order;

public class ItemInfo {
    //key:value
    public String key;
    public String value;
    public boolean isBold;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * The boolean accessors follow the bean style isBold and setBold, not getIsBold.
     */
    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The two-argument form leaves isBold false; use the three-argument form or setBold for true.
     */
    public ItemInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public ItemInfo(String key, String value, boolean isBold) {
        this.key = key;
        this.value = value;
        this.isBold = isBold;
    }

    public ItemInfo() {
    }
}
