/*
 * One live session: a name, a title, a cover picture, and two int fields, state and has_video.
 */
package com.solravo.app.model.bean;

/** A live session. */
public class LiveInfo {
    private String name;
    private String title;
    private String cover_pic;
    /**
     * state is a plain int that defaults to 0; this class does not define the values it takes.
     */
    private int state;
    /**
     * has_video is an int rather than a boolean, so code that tests it compares numbers.
     */
    private int has_video;

    public LiveInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHas_video() {
        return has_video;
    }

    public void setHas_video(int has_video) {
        this.has_video = has_video;
    }
}
