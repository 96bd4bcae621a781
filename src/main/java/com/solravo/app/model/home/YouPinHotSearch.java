/*
 * Holds a title string and a list of keyword strings. Unlike TaoBaoHotSearch, the keywords here
 * are plain strings rather than HotSearch objects, so no unwrapping is needed.
 */
package com.solravo.app.model.home;

import java.util.List;

/** Hot search of the select-goods search: hint title and keywords. */
public class YouPinHotSearch {
    private String search_title;
    private List<String> fine_hot_search;

    public YouPinHotSearch() {
    }

    public String getSearch_title() {
        return search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
    }

    public List<String> getFine_hot_search() {
        return fine_hot_search;
    }

    public void setFine_hot_search(List<String> fine_hot_search) {
        this.fine_hot_search = fine_hot_search;
    }
}
