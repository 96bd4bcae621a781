package com.solravo.app.model.home;

import java.util.List;

import com.solravo.app.model.ViewType;

/** One home video row: its clips, each wrapped with a view type. */
public class HomeVideo {
    private List<ViewType<VideoClipInfo>> data;

    public HomeVideo() {
    }

    public List<ViewType<VideoClipInfo>> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(List data) {
        this.data = data;
    }
}
