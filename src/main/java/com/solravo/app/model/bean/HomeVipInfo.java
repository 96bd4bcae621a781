package com.solravo.app.model.bean;

/** A VIP entry on the home page. */
public class HomeVipInfo {
    public HomeVipInfo() {
    }
}
