/*
 * Holds two text fields, content_1 and content_2, and two ints, IvResId and size, each with a
 * getter and setter; the ints default to 0 and the strings to null.
 */
package com.solravo.app.model.bean;

public class EmptyInfo {

    public String content_1;
    public String content_2;
    public int IvResId;
    public int size;


    public String getContent_1() {
        return content_1;
    }

    public String getContent_2() {
        return content_2;
    }

    public int getIvResId() {
        return IvResId;
    }

    public int getSize() {
        return size;
    }

    public void setContent_1(String content_1) {
        this.content_1 = content_1;
    }

    public void setContent_2(String content_2) {
        this.content_2 = content_2;
    }

    /**
     * The parameter is ivResId and the field is IvResId, so the plain assignment reaches the field
     * without this.
     */
    public void setIvResId(int ivResId) {
        IvResId = ivResId;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
