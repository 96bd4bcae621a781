/*
 * Groups the home page data. The banner and icon lists share the BannerAndIconInfo type, and
 * special holds the chosen acts, each with its own goods list.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** The home page data: banners, icons and chosen acts. */
public class HomeActData {
    /**
     * banner_list and icon_list hold the same type, so the same handling can serve both, but they
     * are kept as separate lists.
     */
    private List<BannerAndIconInfo> banner_list;
    private List<BannerAndIconInfo> icon_list;
    /**
     * Nothing initialises these lists, so any of the three is null if it was never set.
     */
    private List<HomeChosenAct> special;

    public HomeActData() {
    }

    public List<BannerAndIconInfo> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerAndIconInfo> banner_list) {
        this.banner_list = banner_list;
    }

    public List<BannerAndIconInfo> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<BannerAndIconInfo> icon_list) {
        this.icon_list = icon_list;
    }

    public List<HomeChosenAct> getSpecial() {
        return special;
    }

    public void setSpecial(List<HomeChosenAct> special) {
        this.special = special;
    }
}
