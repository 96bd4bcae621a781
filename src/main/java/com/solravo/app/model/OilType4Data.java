/*
 * Holds three strings, url, appName and token, returned for building an order page; it has no
 * behaviour beyond getters and setters.
 */
package com.solravo.app.model;

/** Data to build the order page of a type-4 station. */
public class OilType4Data {
    private String url;
    private String appName;
    /**
     * The token is carried as plain text next to the url; this class does not combine them.
     */
    private String token;

    public OilType4Data() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
