/*
 * Holds one tab's time text, status text, int id and selection flag. It is built either all at
 * once through the four-argument constructor or by setters after the empty one.
 */
package com.solravo.app.model.home;

/** One flash-sale time tab. */
public class PanicTime {
    private String time;
    private String status;
    private int id;
    private boolean selected;

    public PanicTime() {
    }

    public PanicTime(String time, String status, int id, boolean selected) {
        this.time = time;
        this.status = status;
        this.id = id;
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object's flag. Nothing here clears selected on other PanicTime objects, so
     * a caller that wants one tab selected must reset the rest itself.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
