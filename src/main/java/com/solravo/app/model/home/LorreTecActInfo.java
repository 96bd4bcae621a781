package com.solravo.app.model.home;

/** The current free-order activity shown in the home dialog. */
public class LorreTecActInfo {
    private String id;

    public LorreTecActInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
