/*
 * Holds one form row: a key label, its value text and two flags, set either through the
 * four-argument constructor or by setters.
 */
package com.solravo.app.model.my;

/** One row of the angel details form. */
public class AngleUserInfoData {
    private String key;
    private String value;
    /**
     * enable and showFlag are independent of each other. The empty constructor leaves both false,
     * so a row built that way is neither enabled nor flagged to show until they are set.
     */
    private boolean enable;
    private boolean showFlag;

    public AngleUserInfoData() {
    }

    public AngleUserInfoData(String key, String value, boolean enable, boolean showFlag) {
        this.key = key;
        this.value = value;
        this.enable = enable;
        this.showFlag = showFlag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
