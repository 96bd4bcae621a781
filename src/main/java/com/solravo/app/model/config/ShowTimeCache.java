package com.solravo.app.model.config;

/** When a dialog was last shown: the shown item's id and the date. */
public class ShowTimeCache {
    private long id;
    private String time;

    public ShowTimeCache() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
