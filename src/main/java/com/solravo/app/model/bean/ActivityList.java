/*
 * Wraps one list of BannerAndIconInfo entries in the field hot, which stays null until set.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class ActivityList {

    public List<BannerAndIconInfo> hot;

    public List<BannerAndIconInfo> getHot() {
        return hot;
    }

    public void setHot(List<BannerAndIconInfo> hot) {
        this.hot = hot;
    }
}
