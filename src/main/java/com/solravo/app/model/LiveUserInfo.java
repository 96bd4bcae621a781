/*
 * Holds an is_anchor int and a LiveInfo object, each with a plain getter and setter.
 */
package com.solravo.app.model;

import com.solravo.app.model.bean.LiveInfo;

public class LiveUserInfo {

    /**
     * Defaults to 0 until set.
     */
    public int is_anchor;
    /**
     * Stays null until set; the getter returns the same LiveInfo instance.
     */
    public LiveInfo live_info;

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public LiveInfo getLive_info() {
        return live_info;
    }

    public void setLive_info(LiveInfo live_info) {
        this.live_info = live_info;
    }
}
