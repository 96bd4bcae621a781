/*
 * Pairs a video string with a list of HotSearch items, each wrapping one keyword. Both fields stay
 * null until set.
 */
package com.solravo.app.model.home;

import java.util.List;

/** Search page extras: hot keywords and the course video url. */
public class TaoBaoHotSearch {
    private String video;
    private List<HotSearch> hot_search;

    public TaoBaoHotSearch() {
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<HotSearch> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<HotSearch> hot_search) {
        this.hot_search = hot_search;
    }
}
