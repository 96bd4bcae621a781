package com.solravo.app.model.zhongtai;

/** The url the home page opens for the zhongtai entry. */
public class ZhongTaiData {
    private String url;

    public ZhongTaiData() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
