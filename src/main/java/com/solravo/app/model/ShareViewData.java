/*
 * Serializable so it can travel in an Intent extra; it holds the list of urls to share.
 */
package com.solravo.app.model;

import java.io.Serializable;
import java.util.List;

/** What the share screen shares. */
public class ShareViewData implements Serializable {
    /**
     * Serializing the whole object also needs the List implementation to be Serializable, as
     * ArrayList is.
     */
    private List<String> url;

    public ShareViewData() {
    }

    public ShareViewData(List<String> url) {
        this.url = url;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
