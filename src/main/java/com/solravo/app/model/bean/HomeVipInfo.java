package com.solravo.app.model.bean;

/** A VIP entry on the home page. */
public class HomeVipInfo {
    private boolean show;

    public HomeVipInfo() {
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
