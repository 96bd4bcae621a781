/*
 * Holds one section's display data: a status string, an image url, a bgcolor string, a list of
 * BannerAndIconInfo items, and a title, an int type, a value and a value_id. Nothing here checks
 * status or the other fields, so the caller must compare status itself. The fields stay null, or 0
 * for type, until set.
 */
package com.solravo.app.model.home;

import com.solravo.app.model.bean.BannerAndIconInfo;
import java.util.List;

/** The home hot-activity section: status Y shows it. */
public class HomeHotActData {
    /**
     * A String that may be null, so compare it with equals called on the expected constant rather
     * than with ==.
     */
    private String status;
    private String imageUrl;
    private String bgcolor;
    private List<BannerAndIconInfo> lists;
    private String title;
    /**
     * An int, so it reads 0 when never set, and an unset type can't be told apart from a real 0.
     */
    private int type;
    private String value;
    private String value_id;

    public HomeHotActData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public List<BannerAndIconInfo> getLists() {
        return lists;
    }

    public void setLists(List<BannerAndIconInfo> lists) {
        this.lists = lists;
    }
}
