package com.solravo.app.model.home;

import com.solravo.app.model.bean.BannerAndIconInfo;
import java.util.List;

/** The home hot-activity section: status Y shows it. */
public class HomeHotActData {
    private String status;
    private String imageUrl;
    private String bgcolor;
    private List<BannerAndIconInfo> lists;

    public HomeHotActData() {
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
