/*
 * Pairs one picture URL with two independent flags, isSelected and isShowPic, which are false
 * until set. Neither setter changes the other flag or the URL.
 */
package com.solravo.app.model.bean;

public class SharePicInfo {

    public String picUrl;
    public boolean isSelected;
    public boolean isShowPic;

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowPic() {
        return isShowPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowPic(boolean showPic) {
        isShowPic = showPic;
    }
}
