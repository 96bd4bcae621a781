/*
 * Holds a title, an int resource id and a showNew flag, filled either by the three-argument
 * constructor or field by field after the no-argument one.
 */
package com.solravo.app.model.my;

public class FunctionBean {
    public int resId;
    public String title;
    public boolean showNew;

    /**
     * Leaves title null, resId 0 and showNew false until the setters run.
     */
    public FunctionBean(){}
    /**
     * Arguments come in the order title, resId, showNew, which is not the order the fields are
     * declared in.
     */
    public FunctionBean(String title, int resId, boolean showNew){
        this.title = title;
        this.resId = resId;
        this.showNew = showNew;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
