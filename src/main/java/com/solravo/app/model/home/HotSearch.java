/*
 * Wraps one keyword string with a getter and setter. keyword is null until set.
 */
package com.solravo.app.model.home;

/** One hot search keyword. */
public class HotSearch {
    private String keyword;

    public HotSearch() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
