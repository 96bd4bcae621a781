/*
 * Groups a list of BannerAndIconInfo entries with a separate list of background entries. bgUrls is
 * typed List<Object>, so callers must check and cast each element themselves.
 */
package com.solravo.app.model.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerAndBgInfo {

    public List<Object> bgUrls;
    public ArrayList<BannerAndIconInfo> datas;

    public List<Object> getBgUrls() {
        return bgUrls;
    }

    public ArrayList<BannerAndIconInfo> getDatas() {
        return datas;
    }

    public void setBgUrls(List<Object> bgUrls) {
        this.bgUrls = bgUrls;
    }

    public void setDatas(ArrayList<BannerAndIconInfo> datas) {
        this.datas = datas;
    }

    public BannerAndBgInfo() {
    }

    /**
     * Takes datas first and bgUrls second, the reverse of the field order; both lists are stored
     * by reference, not copied.
     */
    public BannerAndBgInfo(ArrayList<BannerAndIconInfo> datas, List<Object> bgUrls) {
        this.datas = datas;
        this.bgUrls = bgUrls;
    }
}
