/*
 * Describes one gift category with its display type, sort value and state, plus an isSelected flag
 * that code can toggle through setSelected.
 */
package com.solravo.app.model.gift;

public class GiftType {
    public String ctime;
    public int company_id;
    public String gift_name;
//    gift_type Integer 礼物展示类型 1：文字  2：图片
    public int gift_type;
    public long id;
    public String mtime;
//    sorts Integer 礼物分类
    public int sorts;
    public int state;
    /**
     * isSelected is a plain field with no link to state, so changing one does not change the
     * other.
     */
    public boolean  isSelected;

    /**
     * The only constructor takes id, name and selection state, so every instance needs those
     * three. The other fields keep Java defaults, 0 or null, until their setters run.
     */
    public GiftType(long id, String gift_name, boolean isSelected) {
        this.id = id;
        this.gift_name = gift_name;
        this.isSelected = isSelected;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public long getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public int getSorts() {
        return sorts;
    }

    public int getState() {
        return state;
    }

    /**
     * The accessor pair isSelected and setSelected follows the boolean bean pattern for a property
     * named selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    public void setState(int state) {
        this.state = state;
    }
}
