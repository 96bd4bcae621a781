package com.solravo.app.model.sdd;

/** One rule of a send-more right, with an example. */
public class SddRightsTip {
    private String title;
    private String example;

    public SddRightsTip() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
