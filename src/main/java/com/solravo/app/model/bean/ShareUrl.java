/*
 * Holds a single share link as a string, with a getter and setter.
 */
package com.solravo.app.model.bean;

/** A share link. */
public class ShareUrl {
    private String url;

    public ShareUrl() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
