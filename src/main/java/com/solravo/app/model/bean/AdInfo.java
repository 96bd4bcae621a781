/*
 * Carries a single string, loading_img, with a getter and setter.
 */
package com.solravo.app.model.bean;

public class AdInfo {
    public String loading_img;

    public String getLoading_img() {
        return loading_img;
    }

    public void setLoading_img(String loading_img) {
        this.loading_img = loading_img;
    }
}
