/*
 * Wraps one url string with a getter and setter. channelUrl is null until set.
 */
package com.solravo.app.model.meituan;

/** The Meituan coupon channel url. */
public class MeiTuanData {
    private String channelUrl;

    public MeiTuanData() {
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
}
