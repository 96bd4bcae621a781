/*
 * Holds two independent lists, BannerAndIconInfo banners and OilDiscount entries, with plain
 * getters and setters. Either list is null until set, so callers need a null check before
 * iterating.
 */
package com.solravo.app.model.oil;

import com.solravo.app.model.bean.BannerAndIconInfo;
import java.util.List;

/** Banners and recent savings of the gas station list. */
public class OilBannerData {
    private List<BannerAndIconInfo> banner;
    private List<OilDiscount> discount;

    public OilBannerData() {
    }

    public List<BannerAndIconInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerAndIconInfo> banner) {
        this.banner = banner;
    }

    public List<OilDiscount> getDiscount() {
        return discount;
    }

    public void setDiscount(List<OilDiscount> discount) {
        this.discount = discount;
    }
}
