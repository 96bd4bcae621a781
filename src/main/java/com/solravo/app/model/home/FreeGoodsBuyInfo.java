package com.solravo.app.model.home;

/** Reply to a free-goods buy request: the url that opens the purchase. */
public class FreeGoodsBuyInfo {
    private String send_url;

    public FreeGoodsBuyInfo() {
    }

    public String getSend_url() {
        return send_url;
    }

    public void setSend_url(String send_url) {
        this.send_url = send_url;
    }
}
