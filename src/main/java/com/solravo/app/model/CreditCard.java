package com.solravo.app.model;

/** Answer of the credit card entry: the page to open. */
public class CreditCard {
    private String url;

    public CreditCard() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
