/*
 * Pairs an int view-type tag with a payload of any type T, so one list can carry mixed items that
 * a consumer branches on by tag.
 */
package com.solravo.app.model;

public class ViewType<T> {
    public int viewType;
    public T t;

    public ViewType(int viewType, T t) {
        this.viewType = viewType;
        this.t = t;
    }

    public T getT() {
        return t;
    }

    public int getViewType() {
        return viewType;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Leaves viewType at 0 and t null until the setters run.
     */
    public ViewType() {
    }
}
