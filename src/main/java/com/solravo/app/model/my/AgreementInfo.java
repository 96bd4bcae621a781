/*
 * Wraps one url string. url stays null until setUrl is called.
 */
package com.solravo.app.model.my;

/** The angel agreement url. */
public class AgreementInfo {
    private String url;

    public AgreementInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
